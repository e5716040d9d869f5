/*
 * An error callback for the adjustment-log request: it logs the error, then dismisses the
 * activity's loading window if the window is still showing, and leaves the list unchanged.
 */
package unnamed;

import android.util.Log;

import com.zallabex.stock.BasketAdjustLogDetailActivity;
import com.zallabex.stock.network.APIError;
import com.zallabex.stock.network.HttpManager;

public class BasketAdjustLogsErrorListener implements HttpManager.ErrorListener {
    final BasketAdjustLogDetailActivity activity;

    public BasketAdjustLogsErrorListener(BasketAdjustLogDetailActivity _activity) {
        this.activity = _activity;
    }

    @Override
    public void onErrorResponse(APIError error) {
        Log.e("error", error.toString());
        if (BasketAdjustLogDetailActivity.getLogsLoadingWindow(this.activity).isShowing()) {
            BasketAdjustLogDetailActivity.getLogsLoadingWindow(this.activity).dismiss();
        }
    }
}

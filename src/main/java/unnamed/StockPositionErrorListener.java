/*
 * Logs a failed request's message at info level under the "StockPositionActivity" tag and clears
 * the right-hand progress bar and icon. StockPositionOrdersListener runs the same two calls on
 * success, so the indicator is reset either way while the order list keeps its old contents.
 */
package unnamed;

import android.util.Log;

import com.zallabex.stock.StockPositionActivity;
import com.zallabex.stock.network.APIError;
import com.zallabex.stock.network.HttpManager;

public class StockPositionErrorListener implements HttpManager.ErrorListener {
    final StockPositionActivity activity;

    public StockPositionErrorListener(StockPositionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(APIError error) {
        Log.i("StockPositionActivity", error.errorMessage());

        activity.setProgressBarRight(false);
        activity.setRightIcon(0);
    }
}

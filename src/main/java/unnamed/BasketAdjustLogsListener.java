/*
 * A success callback for a page of adjustment logs. It hands the array to the activity through
 * deliverLogs first, then dismisses the loading window if it is showing, so the spinner closes
 * only after the logs have been passed on.
 */
package unnamed;

import com.android.volley.Response;
import com.zallabex.stock.BasketAdjustLogDetailActivity;
import com.zallabex.stock.network.model.BasketAdjustLog;

public class BasketAdjustLogsListener implements Response.Listener<BasketAdjustLog[]> {
    final BasketAdjustLogDetailActivity activity;

    public BasketAdjustLogsListener(BasketAdjustLogDetailActivity _activity) {
        this.activity = _activity;
    }

    @Override
    public void onResponse(BasketAdjustLog[] logs) {
        handleLogs(logs);
    }

    public void handleLogs(BasketAdjustLog[] logs) {
        BasketAdjustLogDetailActivity.deliverLogs(this.activity, logs);
        if (BasketAdjustLogDetailActivity.getLogsLoadingWindow(this.activity).isShowing()) {
            BasketAdjustLogDetailActivity.getLogsLoadingWindow(this.activity).dismiss();
        }
    }
}

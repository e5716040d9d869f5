/*
 * Error callback for loading a stock's reminder settings. Its handler is empty, so a failed load
 * leaves the reminder screen as it was.
 */
package unnamed;

import com.zallabex.stock.RemindActivity;
import com.zallabex.stock.network.APIError;
import com.zallabex.stock.network.HttpManager;

public class ReminderLoadErrorListener implements HttpManager.ErrorListener {

    final RemindActivity activity;

    public ReminderLoadErrorListener(RemindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(APIError error) {

    }
}

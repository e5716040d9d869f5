/*
 * Handles a failed notification list load. It shows the error message as a short toast, dismisses
 * the loading UI and clears the activity's loading flag. This reaches the same end state as a
 * successful load, only without adding items.
 */
package unnamed;

import com.zallabex.stock.NotificationActivity;
import com.zallabex.stock.network.APIError;
import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.utils.ToastUtils;

public class NotificationListErrorListener implements HttpManager.ErrorListener {

    final NotificationActivity activity;

    public NotificationListErrorListener(NotificationActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(APIError error) {
        ToastUtils.showShort(activity.getApplicationContext(), error.errorMessage());
        NotificationActivity.dismissLoading(activity);
        NotificationActivity.setLoading(activity, false);
    }
}

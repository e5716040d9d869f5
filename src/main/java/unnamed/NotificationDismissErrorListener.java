/*
 * On a failed request, dismisses the activity's notifications loading window, the same call
 * NotificationDismissListener makes on success, so the window closes either way. No message is
 * shown.
 */
package unnamed;

import com.zallabex.stock.NotificationActivity;
import com.zallabex.stock.network.APIError;
import com.zallabex.stock.network.HttpManager;

public class NotificationDismissErrorListener implements HttpManager.ErrorListener {

    final NotificationActivity activity;

    public NotificationDismissErrorListener(NotificationActivity activity){
        super();
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(APIError error) {
        NotificationActivity.getNotificationsLoadingWindow(activity).dismiss();
    }
}

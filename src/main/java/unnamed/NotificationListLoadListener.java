/*
 * Appends a loaded page of notifications to the activity, then dismisses the loading UI and clears
 * the loading flag. The flag is reset only after the items are added, matching
 * NotificationListErrorListener's end state on failure. onResponse simply forwards the array to
 * handleNotifications.
 */
package unnamed;

import com.android.volley.Response;
import com.zallabex.stock.NotificationActivity;
import com.zallabex.stock.network.model.Notification;

public class NotificationListLoadListener implements Response.Listener<Notification[]> {

    final NotificationActivity activity;

    public NotificationListLoadListener(NotificationActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onResponse(Notification[] response) {
        handleNotifications(response);
    }

    public void handleNotifications(Notification[] notifications){
        NotificationActivity.addNotifications(activity, notifications);
        NotificationActivity.dismissLoading(activity);
        NotificationActivity.setLoading(activity, false);
    }
}

/*
 * Delivers loaded notifications to the message center adapter, then closes the loading window if
 * it is still visible. NotificationsErrorListener does the same with null in place of the array.
 * Both get the same adapter and window pair at construction, so either outcome of a request ends
 * with the window closed.
 */
package unnamed;

import com.android.volley.Response;
import com.zallabex.stock.MessageCenterActivityFragment;
import com.zallabex.stock.network.model.Notification;
import com.zallabex.stock.widget.LoadingWindow;

public class NotificationsLoadListener implements Response.Listener<Notification[]> {

    final MessageCenterActivityFragment.NotificationAdapter adapter;
    final LoadingWindow loadingWindow;

    public NotificationsLoadListener(MessageCenterActivityFragment.NotificationAdapter adapter, LoadingWindow loadingWindow){
        super();
        this.adapter = adapter;
        this.loadingWindow = loadingWindow;
    }

    @Override
    public void onResponse(Notification[] response) {
        handleNotifications(response);
    }

    public void handleNotifications(Notification[] notifications) {
        adapter.showNotifications(notifications);
        if (loadingWindow.isShowing()) {
            loadingWindow.dismiss();
        }
    }
}

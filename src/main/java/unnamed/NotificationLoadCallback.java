package unnamed;

import com.android.volley.Response;
import com.zallabex.stock.NotificationFragment;
import com.zallabex.stock.network.model.Notification;

/**
 * Hands a page of notifications to the fragment, then ends the request so the next page can be
 * asked for. refresh says whether the page replaces the list or is appended to it.
 */
public class NotificationLoadCallback implements Response.Listener<Notification[]> {

    final NotificationFragment fragment;
    final boolean refresh;

    public NotificationLoadCallback(NotificationFragment fragment, boolean refresh) {
        super();
        this.fragment = fragment;
        this.refresh = refresh;
    }

    @Override
    public void onResponse(Notification[] notifications) {
        NotificationFragment.deliverNotifications(fragment, notifications, refresh);
        NotificationFragment.finishLoading(fragment);
    }
}

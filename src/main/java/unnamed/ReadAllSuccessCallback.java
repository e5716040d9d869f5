package unnamed;

import com.android.volley.Response;
import com.zallabex.stock.NotificationFragment;
import com.zallabex.stock.event.BusProvider;
import com.zallabex.stock.event.MessageReadEvent;

/**
 * All notifications are marked read: posts a MessageReadEvent so the unread badges update.
 */
public class ReadAllSuccessCallback implements Response.Listener<Object> {

    final NotificationFragment fragment;

    public ReadAllSuccessCallback(NotificationFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object o) {
        BusProvider.getInstance().post(new MessageReadEvent());
    }
}

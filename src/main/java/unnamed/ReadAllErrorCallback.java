package unnamed;

import com.zallabex.stock.NotificationFragment;
import com.zallabex.stock.event.BusProvider;
import com.zallabex.stock.event.MessageReadEvent;
import com.zallabex.stock.network.APIError;
import com.zallabex.stock.network.HttpManager;

/**
 * Failure of the mark-all-read request. It still posts a MessageReadEvent, so bus subscribers
 * react whether or not the request succeeded.
 */
public class ReadAllErrorCallback implements HttpManager.ErrorListener {

    final NotificationFragment fragment;

    public ReadAllErrorCallback(NotificationFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(APIError error) {
        BusProvider.getInstance().post(new MessageReadEvent());
    }
}

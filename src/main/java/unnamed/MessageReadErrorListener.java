/*
 * Reacts to a failed request by posting a new MessageReadEvent on the app-wide bus from
 * BusProvider, so bus subscribers are still notified. The APIError and the stored fragment are not
 * used.
 */
package unnamed;

import com.zallabex.stock.MessageCenterActivityFragment;
import com.zallabex.stock.event.BusProvider;
import com.zallabex.stock.event.MessageReadEvent;
import com.zallabex.stock.network.APIError;
import com.zallabex.stock.network.HttpManager;

public class MessageReadErrorListener implements HttpManager.ErrorListener {

    final MessageCenterActivityFragment fragment;

    public MessageReadErrorListener(MessageCenterActivityFragment fragment){
        super();
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(APIError error) {
        BusProvider.getInstance().post(new MessageReadEvent());
    }
}

/*
 * Volley success listener for marking a message read. It ignores the response body and posts a new
 * MessageReadEvent on the shared event bus for subscribers to react to.
 */
package unnamed;

import com.android.volley.Response;
import com.zallabex.stock.MessageCenterActivityFragment;
import com.zallabex.stock.event.BusProvider;
import com.zallabex.stock.event.MessageReadEvent;

/**
* 消息读取回调
*
 */
public class MessageReadListener implements Response.Listener<Object> {
    final MessageCenterActivityFragment fragment;

    public MessageReadListener(MessageCenterActivityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object o) {
        BusProvider.getInstance().post(new MessageReadEvent());
    }
}

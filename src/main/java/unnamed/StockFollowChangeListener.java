/*
 * Turns a follow-state response into an event. The returned stock's id and followed flag are
 * posted on the shared event bus as a StockFollowChangeEvent. The same stock is then delivered to
 * the wrapped listener.
 */
package unnamed;

import com.android.volley.Response;
import com.zallabex.stock.event.BusProvider;
import com.zallabex.stock.event.StockFollowChangeEvent;
import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.network.model.Stock;

/**
 * 自选状态变化的回调器
 * 发送StockFollowChangeEvent后回调Listener的 onResponse()
 */
public class StockFollowChangeListener implements Response.Listener {

    final HttpManager manager;
    final Response.Listener listener;

    public StockFollowChangeListener(HttpManager manager, Response.Listener listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @SuppressWarnings("unchecked")
    public void onResponse(Object rawResponse) {
        // A non-Stock response throws ClassCastException here, so no event is posted and nothing
        // is delivered.
        postFollowAndDeliver((Stock)rawResponse);
    }

    public void postFollowAndDeliver(Stock stock) {
        // Post a follow change event.
        BusProvider.getInstance().post(new StockFollowChangeEvent(stock.id, stock.followed));

        // Deliver the response.
        listener.onResponse(stock);
    }
}

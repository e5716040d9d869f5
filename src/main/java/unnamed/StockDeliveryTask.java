/*
 * Holds a stock and a listener so the listener's onResponse call with that stock runs later, on
 * whatever thread runs this task.
 */
package unnamed;

import com.android.volley.Response;
import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.network.model.Stock;

/**
 * 回调Listener的 onResponse()
 */
public class StockDeliveryTask implements Runnable {

    final HttpManager manager;
    final Response.Listener listener;
    final Stock stock;

    public StockDeliveryTask(HttpManager manager, Response.Listener listener, Stock stock) {
        this.manager = manager;
        this.listener = listener;
        this.stock = stock;
    }

    public void run() {
        listener.onResponse(stock);
    }
}

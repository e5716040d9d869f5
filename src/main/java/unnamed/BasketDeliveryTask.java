/*
 * Holds a basket and a listener so the listener's onResponse call with that basket runs later, on
 * whatever thread runs this task.
 */
package unnamed;

import com.android.volley.Response;
import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.network.model.Basket;

/**
 * 回调Listener的 onResponse()
 */
public class BasketDeliveryTask implements Runnable {

    final HttpManager manager;
    final Response.Listener listener;
    final Basket basket;

    public BasketDeliveryTask(HttpManager manager, Response.Listener listener, Basket basket) {
        this.manager = manager;
        this.listener = listener;
        this.basket = basket;
    }

    public void run() {
        listener.onResponse(basket);
    }
}

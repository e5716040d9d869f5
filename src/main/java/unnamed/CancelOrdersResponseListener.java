/*
 * Passes the orders from a successful list request to the fragment, which rebuilds its order list,
 * and then dismisses the loading window.
 */
package unnamed;

import com.android.volley.Response;
import com.zallabex.stock.fragment.CancelOrderFragment;
import com.zallabex.stock.network.model.Order;

public class CancelOrdersResponseListener implements Response.Listener<Order[]> {
    public CancelOrdersResponseListener(CancelOrderFragment fragment) { this.fragment = fragment; }

    @Override
    public void onResponse(Order[] orders) {
        handleOrders(orders);
    }

    public void handleOrders(Order[] orders) {
        CancelOrderFragment.updateOrderList(fragment, orders);
        // The window is dismissed after the update, so it stays up until the list has been
        // rebuilt.
        CancelOrderFragment.getLoadingWindow(fragment).dismiss();
    }

    final CancelOrderFragment fragment;
}

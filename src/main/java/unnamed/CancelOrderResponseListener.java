/*
 * Handles a successful cancel by removing the order from its list position, adding the returned
 * order just after the placeholder row, and refreshing the adapter.
 */
package unnamed;

import com.android.volley.Response;
import com.zallabex.stock.fragment.CancelOrderFragment;
import com.zallabex.stock.network.model.Order;

class CancelOrderResponseListener implements Response.Listener {
    CancelOrderResponseListener(CancelOrderConfirmListener listener) { this.listener = listener; }

    @Override
    public void onResponse(Object response) {
        handleCancelled((Order) response);
    }

    public void handleCancelled(Order order) {
        CancelOrderFragment.getLoadingWindow(listener.fragment).dismiss();
        // The order is removed by index, so the selected position must still point at the
        // cancelled order when this runs.
        CancelOrderFragment.getOrders(listener.fragment).remove(CancelOrderFragment.getSelectedPosition(listener.fragment));
        // With no placeholder (-1), both a new placeholder and the returned order are appended.
        // For example, [A, B] with B cancelled becomes [A, placeholder, returned B].
        if (CancelOrderFragment.getPlaceholderIndex(listener.fragment) == -1) {
            CancelOrderFragment.getOrders(listener.fragment).add(new Order());
            CancelOrderFragment.getOrders(listener.fragment).add(order);
        } else {
            CancelOrderFragment.getOrders(listener.fragment)
                    .add(CancelOrderFragment.getPlaceholderIndex(listener.fragment) + 1, order);
        }
        CancelOrderFragment.getAdapter(listener.fragment).notifyDataSetChanged();
    }

    final CancelOrderConfirmListener listener;
}

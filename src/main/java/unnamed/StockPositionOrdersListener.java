/*
 * Replaces the activity's order list with the orders from a successful response, tells the adapter
 * the data changed, then hides the right-hand progress bar and resets the right icon.
 */
package unnamed;

import com.android.volley.Response;
import com.zallabex.stock.StockPositionActivity;
import com.zallabex.stock.network.model.Order;

import java.util.Arrays;

public class StockPositionOrdersListener implements Response.Listener<Order[]> {
    final StockPositionActivity activity;

    public StockPositionOrdersListener(StockPositionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(final Order[] value) {
        refreshOrders(value);
    }

    public void refreshOrders(Order[] orders) {
        // Clearing before adding makes the list hold exactly this response's orders instead of
        // piling them onto earlier ones; an empty array leaves it empty.
        StockPositionActivity.getOrders(activity).clear();
        StockPositionActivity.getOrders(activity).addAll(Arrays.asList(orders));

        // Runs after the list is rebuilt so the adapter is notified of the final contents.
        StockPositionActivity.getAdapter(activity).notifyDataSetChanged();

        activity.setProgressBarRight(false);
        activity.setRightIcon(0);
    }
}

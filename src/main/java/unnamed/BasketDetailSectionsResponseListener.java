/*
 * Takes the section array for the basket detail screen, stores it on the activity and refreshes
 * the list adapter. onResponse only forwards to updateSections, which can also be called directly.
 */
package unnamed;

import com.android.volley.Response;
import com.zallabex.stock.BasketDetailActivity;
import com.zallabex.stock.network.model.BasketStockSection;

public class BasketDetailSectionsResponseListener implements Response.Listener<BasketStockSection[]> {
    final BasketDetailActivity activity;

    public BasketDetailSectionsResponseListener(BasketDetailActivity context) {
        activity = context;
    }

    @Override
    public void onResponse(BasketStockSection[] response) {
        updateSections(response);
    }

    public void updateSections(BasketStockSection[] sections) {
        // The adapter reads sections from the activity on each call, so they must be stored before
        // notifyDataSetChanged.
        BasketDetailActivity.setStocks(activity, sections);
        if (!BasketDetailActivity.isShowDsIndicator(activity)) BasketDetailActivity.getHeader(activity).setStockSections(sections);
        BasketDetailActivity.getStockAdapter(activity).notifyDataSetChanged();
    }
}

/*
 * Opens the stock details screen for the stock returned by a lookup started from a recommendation
 * row.
 */
package unnamed;

import com.android.volley.Response;
import com.zallabex.stock.StockDetailsActivity;
import com.zallabex.stock.fragment.RecommendFragment;
import com.zallabex.stock.network.model.Stock;

public class RecommendStockResponseListener implements Response.Listener<Stock> {
    @SuppressWarnings("FieldCanBeLocal")
    final RecommendFragment.StockViewHolder holder;

    public RecommendStockResponseListener(RecommendFragment.StockViewHolder holder) {
        this.holder = holder;
    }

    /**
     * Called when a response is received.
     *
     * @param response The response
     */
    @Override
    public void onResponse(Stock response) {
        // The response supplies the index flag, market type, id, name and symbol. The holder's
        // fragment supplies the activity that starts the screen.
        StockDetailsActivity.startStockDetailActivity(holder.fragment.activity, response.isIndex, response.marketType(),
                response.id, response.name, response.symbol);
    }
}

/*
 * When the stock lookup started by a stock-span click succeeds, opens the stock detail screen for
 * the returned stock using its index flag, market type, id, name and symbol. It then re-enables
 * the content view that the click disabled.
 */
package unnamed;

import com.android.volley.Response;
import com.zallabex.stock.StockDetailsActivity;
import com.zallabex.stock.domain.CommentItemManager;
import com.zallabex.stock.network.model.Stock;

class StockSearchResponseListener
        implements Response.Listener {
    @Override
    public void onResponse(Object response) {
        handleStock((Stock) response);
    }

    public void handleStock(Stock stock) {
        StockDetailsActivity.startStockDetailActivity(
                CommentItemManager.getContext(clickListener.manager),
                stock.isIndex,
                stock.marketType(),
                stock.id,
                stock.name,
                stock.symbol);
        clickListener.manager.content.setEnabled(true);
    }

    StockSearchResponseListener(StockSpanClickListener listener) { this.clickListener = listener; }

    final StockSpanClickListener clickListener;
}

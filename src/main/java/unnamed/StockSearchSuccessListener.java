/*
 * Opens the detail screen for the stock found by a precise stock-name search. It uses the activity
 * of the fragment behind the click listener that started the search, and passes the same fields as
 * the comment-row stock opener.
 */
package unnamed;

import com.android.volley.Response;
import com.zallabex.stock.StockDetailsActivity;
import com.zallabex.stock.network.model.Stock;

class StockSearchSuccessListener implements Response.Listener {
    final RecommendStockSearchClickListener parent;
    StockSearchSuccessListener(RecommendStockSearchClickListener parentArg) {
        parent = parentArg;
    }

    @Override
    public void onResponse(Object response) {
        openStockDetail((Stock) response);
    }

    public void openStockDetail(Stock stock) {
        StockDetailsActivity.startStockDetailActivity(parent.fragment.activity, stock.isIndex,
                stock.marketType(), stock.id, stock.name, stock.symbol);
    }
}

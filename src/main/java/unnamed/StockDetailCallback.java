package unnamed;

import com.android.volley.Response;
import com.zallabex.stock.NotificationFragment;
import com.zallabex.stock.StockDetailsActivity;
import com.zallabex.stock.network.model.Stock;

/**
 * Opens the detail screen of the stock that a stock-reminder notification names, once its
 * details have arrived.
 */
public class StockDetailCallback implements Response.Listener<Stock> {

    final NotificationFragment fragment;

    public StockDetailCallback(NotificationFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Stock stock) {
        StockDetailsActivity.startStockDetailActivity(NotificationFragment.getOwnerActivity(fragment), false, stock.marketType(), stock.id, stock.cnName, stock.symbol);
    }
}

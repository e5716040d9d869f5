/*
 * Opens the stock detail screen for the stock a request returns.
 */
package unnamed;

import com.android.volley.Response;
import com.zallabex.stock.NotificationActivity;
import com.zallabex.stock.StockDetailsActivity;
import com.zallabex.stock.network.model.Stock;

public class NotificationStockOpenListener implements Response.Listener {

    final NotificationActivity activity;

    public NotificationStockOpenListener(NotificationActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onResponse(Object obj) {
        // The raw listener receives an Object, so a response that is not a Stock fails here with a
        // ClassCastException.
        openStockDetail((Stock) obj);
    }

    public void openStockDetail(Stock stock) {
        // Passes false, then the stock's marketType(), id, cnName and symbol.
        StockDetailsActivity.startStockDetailActivity(activity, false, stock.marketType(), stock.id, stock.cnName, stock.symbol);
    }

}

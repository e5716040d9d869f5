/*
 * Success callback for loading related stocks. It wraps the returned array as a list, hands it to
 * the activity and tells the activity's adapter to redraw.
 */
package unnamed;

import com.android.volley.Response;
import com.zallabex.stock.RelatedStockListActivity;
import com.zallabex.stock.network.model.Stock;

import java.util.Arrays;
import java.util.List;

public class StockListResponseListener implements Response.Listener<Stock[]> {

    final RelatedStockListActivity activity;

    public StockListResponseListener(RelatedStockListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Stock[] response) {
        showStocks(response);
    }

    public void showStocks(Stock[] response) {
        // Arrays.asList returns a fixed-size view backed by the array, so the list cannot grow or
        // shrink.
        List<Stock> stocks = Arrays.asList(response);
        RelatedStockListActivity.setStocks(activity, stocks);
        activity.adapter.notifyDataSetChanged();
    }
}

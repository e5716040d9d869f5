/*
 * Rebuilds the following-edit list from a MarketProfitLoss reply. Stocks and baskets are merged
 * into one list and tagged with isBasket; the list is then filtered by the activity, sorted with
 * AttenStockComparator and wrapped as StockHasCheckState rows, and a new adapter is installed on
 * the list view.
 */
package unnamed;

import com.android.volley.Response;
import com.zallabex.stock.FollowingCompileActivity;
import com.zallabex.stock.network.model.MarketProfitLoss;
import com.zallabex.stock.network.model.Stock;
import com.zallabex.stock.utils.AttenStockComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LoadFollowingResponseListener implements Response.Listener {
    final FollowingCompileActivity activity;

    public LoadFollowingResponseListener(FollowingCompileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        // The listener is raw, so the reply arrives as Object and is cast; a reply of any other
        // type throws ClassCastException.
        populateStocks((MarketProfitLoss) response);
    }

    public void populateStocks(MarketProfitLoss response) {
        List<Stock> allStocks = new ArrayList<Stock>();
        for (Stock item : response.stocks) {
            // The isBasket flag is set from the array the item came from; the delete and unfollow
            // listeners later split rows by this flag.
            item.isBasket = false;
            allStocks.add(item);
        }
        for (Stock item : response.baskets) {
            item.isBasket = true;
            allStocks.add(item);
        }
        List<Stock> placed = FollowingCompileActivity.filterStocks(this.activity,
                allStocks);
        Collections.sort(placed, new AttenStockComparator());
        // The existing row list is cleared in place and refilled, so every row and its checked
        // state is rebuilt from the reply.
        FollowingCompileActivity.getStockStates(this.activity).clear();
        for (Stock item : placed) {
            FollowingCompileActivity.getStockStates(this.activity).add(
                    this.activity.new StockHasCheckState(item));
        }
        // A fresh adapter is created and set on the list view, rather than notifying the old one.
        FollowingCompileActivity.setAdapter(this.activity,this.activity.new StockListAdapter());
        FollowingCompileActivity.getListView(this.activity).setAdapter(FollowingCompileActivity.getAdapter(this.activity));
    }
}

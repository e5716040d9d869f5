/*
 * Rebuilds the overview's stock list from a profit/loss response, putting single stocks first and
 * then baskets marked with isBasket. After that the fragment recomputes the extremes over the new
 * list, the adapter redraws, and pull-to-refresh ends.
 */
package unnamed;

import com.android.volley.Response;
import com.zallabex.stock.fragment.OverViewFragment;
import com.zallabex.stock.network.model.MarketProfitLoss;
import com.zallabex.stock.network.model.Stock;

import java.util.Arrays;

public class OverViewProfitLossListener implements Response.Listener<MarketProfitLoss> {
    final OverViewFragment fragment;

    public OverViewProfitLossListener(OverViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(MarketProfitLoss marketProfitLoss) {
        handleProfitLoss(marketProfitLoss);
    }

    public void handleProfitLoss(MarketProfitLoss marketProfitLoss){
        // The list is cleared first, so a response with neither stocks nor baskets leaves it empty
        // instead of keeping old rows.
        OverViewFragment.getStocks(fragment).clear();
        if (marketProfitLoss.stocks != null)
            OverViewFragment.getStocks(fragment).addAll(Arrays.asList(marketProfitLoss.stocks));
        if (marketProfitLoss.baskets != null) {
            for (Stock basket : marketProfitLoss.baskets) {
                // The flag is set on the response objects themselves. For example, a response with
                // 2 stocks and 1 basket yields rows in the order stock, stock, basket.
                basket.isBasket = true;
                OverViewFragment.getStocks(fragment).add(basket);
            }
        }
        // Extremes are computed over the combined list, baskets included, before the adapter is
        // told to redraw.
        OverViewFragment.findStockExtremes(fragment, OverViewFragment.getStocks(fragment));
        OverViewFragment.getAdapter(fragment).notifyDataSetChanged();
        fragment.ptr.refreshComplete();
    }
}

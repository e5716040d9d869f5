/*
 * Fills MyPositionActivity's position list from a MarketProfitLoss answer: the activity's own list
 * is emptied and refilled in place, and then its adapter is told, so the list view redraws from
 * the same list object.
 */
package unnamed;

import com.android.volley.Response;
import com.zallabex.stock.MyPositionActivity;
import com.zallabex.stock.network.model.MarketProfitLoss;
import com.zallabex.stock.network.model.Stock;

import java.util.Arrays;
import java.util.List;

/**
 * Replaces the activity's positions with the answer: plain stocks first, then the baskets, each
 * marked as a basket.
 */
public class PositionsLoadedListener implements Response.Listener<MarketProfitLoss> {
    final MyPositionActivity activity;

    public PositionsLoadedListener(MyPositionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(MarketProfitLoss marketProfitLoss) {
        handlePositions(marketProfitLoss);
    }

    /**
     * Public so RefreshLoadedListener can reuse it. Clearing first means null stocks and null
     * baskets leave an empty list; for example, 2 stocks and 1 basket give 3 rows.
     */
    public void handlePositions(MarketProfitLoss marketProfitLoss) {
        List<Stock> positions = MyPositionActivity.getPositions(activity);
        positions.clear();
        if (marketProfitLoss.stocks != null) {
            positions.addAll(Arrays.asList(marketProfitLoss.stocks));
        }
        if (marketProfitLoss.baskets != null) {
            for (Stock basket : marketProfitLoss.baskets) {
                basket.isBasket = true;
                positions.add(basket);
            }
        }
        MyPositionActivity.getAdapter(activity).notifyDataSetChanged();
    }
}

/*
 * Applies each real-time tick from SpotlightClient to the matching stocks in the fragment's
 * filtered list. The list adapter is then asked to redraw each matched stock's price.
 */
package unnamed;

import com.zallabex.stock.fragment.FollowingMarketFragment;
import com.zallabex.stock.network.model.Stock;
import com.zallabex.stock.network.realtime.SpotlightClient;
import com.zallabex.stock.network.realtime.model.Tick;

import java.util.ArrayList;

public class TickListener implements SpotlightClient.Listener {
    final FollowingMarketFragment fragment;

    public TickListener(FollowingMarketFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(Object result) {
        handleTick((Tick) result);
    }

    public void handleTick(Tick tick) {
        // Only the filtered list is scanned, so stocks hidden by the filter get no tick. The cast
        // expects that list to hold Stock objects.
        for (Stock stock : (ArrayList<Stock>) FollowingMarketFragment.getFilteredStocks(this.fragment)) {
            // The loop does not stop at the first match, so every entry with this id gets the
            // tick.
            if (stock.id.equals(tick.stockId)) {
                tick.updateStock(stock);
                FollowingMarketFragment.getListAdapter(fragment).updateStockPrice(stock);
            }
        }
    }
}

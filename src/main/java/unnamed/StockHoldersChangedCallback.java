package unnamed;

import com.zallabex.stock.fragment.FollowingMarketFragment;
import com.zallabex.stock.network.realtime.SpotlightClient;

import java.util.Set;

/**
 * Subscribes the list adapter's current stock ids to realtime ticks. Nothing happens while the
 * adapter is missing or reports null ids.
 */
public class StockHoldersChangedCallback implements Runnable {
    final FollowingMarketFragment fragment;

    public StockHoldersChangedCallback(FollowingMarketFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (FollowingMarketFragment.getListAdapter(fragment) != null) {
            Set<String> stockIds = FollowingMarketFragment.getListAdapter(fragment).getStockIds();
            if (stockIds != null) {
                SpotlightClient.instance().subscribeMiniStocks(stockIds, FollowingMarketFragment.getTickListener(fragment));
            }
        }
    }
}

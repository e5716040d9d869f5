/*
 * Applies real-time ticks to the stock shown on the chart screen.
 */
package unnamed;

import com.zallabex.stock.StockChartActivity;
import com.zallabex.stock.network.realtime.SpotlightClient;
import com.zallabex.stock.network.realtime.model.Tick;

public class StockChartTickListener implements SpotlightClient.Listener<Tick> {

    final StockChartActivity activity;

    public StockChartTickListener(StockChartActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onResult(Tick result) {

        applyTick(result);
    }


    public void applyTick(Tick tick) {

        // Ticks that arrive before a stock is loaded are dropped. Otherwise the tick updates the
        // stored stock in place. That stock is then shown and used to refresh the order book with
        // its previous close, board lot, bids and offers.
        if (StockChartActivity.getStock(activity) != null) {
            tick.updateStock(StockChartActivity.getStock(activity));
            activity.showStock(StockChartActivity.getStock(activity));

            StockChartActivity.updateBuySellItems(activity, StockChartActivity.getStock(activity).previousClose,
                    StockChartActivity.getStock(activity).boardLot,
                    StockChartActivity.getStock(activity).bids, StockChartActivity.getStock(activity).offers);
        }
    }
}

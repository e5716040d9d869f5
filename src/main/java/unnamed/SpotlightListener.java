/*
 * Applies realtime ticks from the spotlight client to the stock shown on the detail screen.
 */
package unnamed;

import android.util.Log;

import com.zallabex.stock.StockDetailsActivity;
import com.zallabex.stock.network.model.Stock;
import com.zallabex.stock.network.realtime.SpotlightClient;
import com.zallabex.stock.network.realtime.model.Tick;

public class SpotlightListener implements SpotlightClient.Listener {
    final StockDetailsActivity activity;

    public SpotlightListener(StockDetailsActivity stockDetailsActivity) {
        this.activity = stockDetailsActivity;

    }

    @Override
    public void onResult(Object o) {
        updateRealtimeStock((Tick) o);
    }

    public void updateRealtimeStock(Tick tick) {
        // The tick updates the current realtime stock. If there is none yet, it starts from the
        // loaded stock, and failing that from a new empty Stock, with an error logged.
        Stock stock = StockDetailsActivity.getPresentationModel(activity).getRealtimeStock();
        if (stock == null) {
            stock = StockDetailsActivity.getPresentationModel(activity).getStock();
            if (stock == null) {
                stock = new Stock();
                Log.e("spotlight", "Stock instance is null");
            }
        }
        tick.updateStock(stock);
        // Storing the updated instance back makes it the starting point for the next tick.
        StockDetailsActivity.getPresentationModel(activity).setRealtimeStock(stock);

    }
}

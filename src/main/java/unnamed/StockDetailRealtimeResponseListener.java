/*
 * Handles a realtime stock quote by applying it to the detail model only when its id matches the
 * model's current stock id. Whether or not it matched, it then reports the end of realtime loading
 * to the listener, if one is set.
 */
package unnamed;

import com.android.volley.Response;
import com.zallabex.stock.network.model.Stock;
import com.zallabex.stock.viewmodel.StockDetailPresentationModel;

public class StockDetailRealtimeResponseListener implements Response.Listener {
    final StockDetailPresentationModel model;

    public StockDetailRealtimeResponseListener(StockDetailPresentationModel model) {
        this.model = model;
    }

    @Override
    public void onResponse(Object response) {
        handleRealtimeStock((Stock) response);
    }

    public void handleRealtimeStock(Stock stock) {
        // Drops quotes for a stock the model no longer shows; stock.id must not be null or this
        // line throws.
        if (stock.id.equals(StockDetailPresentationModel.getStockIdOf(model))) {
            model.setRealtimeStock(stock);
        }
        // Runs even when the quote was discarded, so the loading state still ends.
        if (StockDetailPresentationModel.getLoadingListener(model) != null) {
            StockDetailPresentationModel.getLoadingListener(model).onRealtimeLoadingEnd();
        }
    }
}

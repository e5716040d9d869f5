/*
 * Applies a fetched stock to the detail model and then signals that loading has finished.
 */
package unnamed;

import com.android.volley.Response;
import com.zallabex.stock.network.model.Stock;
import com.zallabex.stock.viewmodel.StockDetailPresentationModel;

public class StockResponseListener implements Response.Listener {
    final StockDetailPresentationModel model;

    public StockResponseListener(StockDetailPresentationModel model) {
        this.model = model;
    }

    @Override
    public void onResponse(Object response) {
        this.applyStock((Stock)response);
    }

    /**
     * The stock is stored as both the model's stock and its realtime stock before the loading
     * listener is told, with true, that loading has ended. No listener call is made when the
     * loading listener is null.
     */
    public void applyStock(Stock stock) {
        model.setStock(stock);
        model.setRealtimeStock(stock);
        if (StockDetailPresentationModel.getLoadingListener(model) != null) {
            StockDetailPresentationModel.getLoadingListener(model).onLoadingEnd(true);
        }
    }
}

/*
 * Receives a successful market-info response and stores it on the detail model through the model's
 * static setter.
 */
package unnamed;

import com.android.volley.Response;
import com.zallabex.stock.network.model.StockMarketInfo;
import com.zallabex.stock.viewmodel.StockDetailPresentationModel;

public class StockDetailMarketInfoListener implements Response.Listener {
    final StockDetailPresentationModel model;

    public StockDetailMarketInfoListener(StockDetailPresentationModel model) {
        this.model = model;
    }

    @Override
    public void onResponse(Object response) {
        // The untyped response is cast to StockMarketInfo, so a response of any other type throws
        // ClassCastException here.
        handleMarketInfo((StockMarketInfo) response);
    }

    public void handleMarketInfo(StockMarketInfo info) {
        StockDetailPresentationModel.setStockMarketInfo(model, info);
    }
}

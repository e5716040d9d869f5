/*
 * Reacts to a failed request by telling the detail model's loading listener, if one is set, that
 * loading ended without success. It does this by passing false to onLoadingEnd.
 */
package unnamed;

import com.zallabex.stock.network.APIError;
import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.viewmodel.StockDetailPresentationModel;

public class StockDetailLoadingErrorListener implements HttpManager.ErrorListener {
    final StockDetailPresentationModel model;

    public StockDetailLoadingErrorListener(StockDetailPresentationModel model) {
        this.model = model;
    }

    @Override
    public void onErrorResponse(APIError error) {
        // The listener is fetched twice, and this check skips the callback when the model has no
        // listener registered.
        if (StockDetailPresentationModel.getLoadingListener(model) != null) {
            StockDetailPresentationModel.getLoadingListener(model).onLoadingEnd(false);
        }
    }
}

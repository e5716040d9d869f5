package unnamed;

import com.zallabex.stock.network.APIError;
import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.viewmodel.StockDetailPresentationModel;

/**
 * Failures for this request are ignored: no listener is told, and the model stays unchanged.
 */
public class StockDetailErrorListener implements HttpManager.ErrorListener {
    final StockDetailPresentationModel model;

    public StockDetailErrorListener(StockDetailPresentationModel model) {
        this.model = model;
    }

    @Override
    public void onErrorResponse(APIError volleyError) {
        // errors are ignored
    }
}

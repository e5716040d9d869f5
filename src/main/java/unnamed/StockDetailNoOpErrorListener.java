/*
 * Error listener that ignores failures. The stored model is never read, so a failed request of
 * this kind triggers no callback and no change of state.
 */
package unnamed;

import com.zallabex.stock.network.APIError;
import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.viewmodel.StockDetailPresentationModel;

public class StockDetailNoOpErrorListener implements HttpManager.ErrorListener {
    final StockDetailPresentationModel model;

    public StockDetailNoOpErrorListener(StockDetailPresentationModel model) {
        this.model = model;
    }

    @Override
    public void onErrorResponse(APIError error) {
        //no-op
    }
}

/*
 * Error callback for stock trading requests whose handler body is empty, so an APIError delivered
 * here changes neither the model nor the UI.
 */
package unnamed;

import com.zallabex.stock.network.APIError;
import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.viewmodel.StockTradingPresentationModel;

public class StockTradingErrorListener implements HttpManager.ErrorListener {
    final StockTradingPresentationModel model;

    public StockTradingErrorListener(final StockTradingPresentationModel model) {
        this.model = model;
    }

    @Override
    public void onErrorResponse(APIError error) {

    }
}

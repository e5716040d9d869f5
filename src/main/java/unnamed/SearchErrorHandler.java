package unnamed;

import com.zallabex.stock.network.APIError;
import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.viewmodel.SearchStockPresentationModel;

/**
 * On failure nothing is reported to any listener, and no model state changes.
 */
public class SearchErrorHandler implements HttpManager.ErrorListener {
    final SearchStockPresentationModel model;

    public SearchErrorHandler(SearchStockPresentationModel model) {
        this.model = model;
    }

    @Override
    public void onErrorResponse(APIError volleyError) {
        // errors are ignored
    }
}

/*
 * Turns a failed search request into a call to the search model's result listener, passing the
 * error's message.
 */
package unnamed;

import com.zallabex.stock.network.APIError;
import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.viewmodel.SearchStockPresentationModel;

public class SearchErrorListener implements HttpManager.ErrorListener {
    final SearchStockPresentationModel model;

    public SearchErrorListener(SearchStockPresentationModel model) {
        this.model = model;
    }

    @Override
    public void onErrorResponse(APIError volleyError) {
        // If no search-result listener is set on the model, the failure is dropped without any
        // other effect.
        if (model.searchResultListener != null) {
            model.searchResultListener.onSearchFailed(volleyError.errorMessage());
        }
    }
}

/*
 * Handles a failed follow-stock request from the search screen: the error's message is shown as a
 * long toast, and then the loading window that the caller opened for that request is closed.
 */
package unnamed;

import com.zallabex.stock.SearchActivity;
import com.zallabex.stock.network.APIError;
import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.utils.ToastUtils;
import com.zallabex.stock.widget.LoadingWindow;

public class SearchActivityFollowStockErrorListener implements HttpManager.ErrorListener {

    final SearchActivity activity;
    final LoadingWindow loadingWindow;

    public SearchActivityFollowStockErrorListener(SearchActivity activity,
                                                  LoadingWindow loadingWindow) {
        this.activity = activity;
        this.loadingWindow = loadingWindow;
    }

    @Override
    public void onErrorResponse(APIError error) {
        ToastUtils.showLong(activity, error.errorMessage());
        // The window must be closed here because the success listener does not run when a request
        // fails.
        loadingWindow.dismiss();
    }
}

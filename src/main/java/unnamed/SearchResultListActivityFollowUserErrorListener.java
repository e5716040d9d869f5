/*
 * Error side of a user follow request from the search result list: it reports the failure and
 * closes the progress window.
 */
package unnamed;

import com.zallabex.stock.SearchResultListActivity;
import com.zallabex.stock.network.APIError;
import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.utils.ToastUtils;
import com.zallabex.stock.widget.LoadingWindow;

public class SearchResultListActivityFollowUserErrorListener implements HttpManager.ErrorListener {

    /**
     * Only serves as the context for the toast.
     */
    final SearchResultListActivity activity;

    final LoadingWindow loadingWindow;

    public SearchResultListActivityFollowUserErrorListener(SearchResultListActivity activity, LoadingWindow loadingWindow) {
        this.activity = activity;
        this.loadingWindow = loadingWindow;
    }

    /**
     * Shows the server's error message for long, then dismisses the loading window given at
     * construction.
     */
    @Override
    public void onErrorResponse(APIError error) {

        // Neither the user's relationship nor the adapter is touched, so the row keeps showing its
        // earlier state.
        ToastUtils.showLong(activity, error.errorMessage());
        loadingWindow.dismiss();
    }
}

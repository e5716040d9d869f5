/*
 * Handles a failed follow-user request from the search screen by showing the error's message as a
 * long toast and closing the loading window opened for the request.
 */
package unnamed;

import com.zallabex.stock.SearchActivity;
import com.zallabex.stock.network.APIError;
import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.utils.ToastUtils;
import com.zallabex.stock.widget.LoadingWindow;

public class SearchActivityFollowUserErrorListener implements HttpManager.ErrorListener {

    final SearchActivity activity;
    final LoadingWindow loadingWindow;

    public SearchActivityFollowUserErrorListener(SearchActivity activity,
                                                 LoadingWindow loadingWindow) {
        this.activity = activity;
        this.loadingWindow = loadingWindow;
    }

    @Override
    public void onErrorResponse(APIError error) {
        ToastUtils.showLong(activity, error.errorMessage());
        // No user is held here, so the row keeps its previous relationship.
        loadingWindow.dismiss();
    }
}

/*
 * Handles a failed stock follow request by showing the server's error text and closing the loading
 * window given at construction.
 */
package unnamed;

import com.zallabex.stock.SearchActivity;
import com.zallabex.stock.network.APIError;
import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.utils.ToastUtils;
import com.zallabex.stock.widget.LoadingWindow;

/**
 * Handles a failed stock follow change. The stock's followed flag is left unchanged.
 */
public class SearchActivityUnfollowStockErrorListener implements HttpManager.ErrorListener {

    final SearchActivity activity;
    final LoadingWindow window;

    public SearchActivityUnfollowStockErrorListener(SearchActivity activity, LoadingWindow window) {
        this.activity = activity;
        this.window = window;
    }

    @Override
    public void onErrorResponse(APIError error) {
        ToastUtils.showLong(activity, error.errorMessage());
        // The window is the one passed in for this request, so the toast and the dismissal always
        // come together on failure.
        window.dismiss();
    }
}

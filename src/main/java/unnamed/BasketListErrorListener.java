/*
 * When a basket list request fails, this shows the error message as a long toast, clears the
 * activity's loading flag and ends the pull-to-refresh. It also dismisses the loading window.
 */
package unnamed;

import com.zallabex.stock.BasketListActivity;
import com.zallabex.stock.network.APIError;
import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.utils.ToastUtils;
import com.zallabex.stock.widget.LoadingWindow;

public class BasketListErrorListener implements HttpManager.ErrorListener {
    final BasketListActivity activity;
    final LoadingWindow loadingWindow;

    public BasketListErrorListener(BasketListActivity activity, LoadingWindow loadingWindow) {
        this.activity = activity;
        this.loadingWindow = loadingWindow;
    }

    @Override
    public void onErrorResponse(APIError error) {
        ToastUtils.showLong(activity, error.errorMessage());
        BasketListActivity.setLoading(activity, false);
        BasketListActivity.getRefreshLayout(activity).refreshComplete();
        // The loading window is optional, and a null one is skipped.
        if (loadingWindow != null) loadingWindow.dismiss();
    }
}

/*
 * Ends a failed favorites load. It shows the server message with ToastUtils.showLong, redraws the
 * list with the rows it already holds, clears the activity's loading flag and dismisses the
 * loading window.
 */
package unnamed;

import com.zallabex.stock.FavoritesActivity;
import com.zallabex.stock.network.APIError;
import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.utils.ToastUtils;
import com.zallabex.stock.widget.LoadingWindow;

public class LoadFavoritesErrorListener implements HttpManager.ErrorListener {
    final FavoritesActivity  activity;
    final LoadingWindow      loadingWindow;

    public LoadFavoritesErrorListener(FavoritesActivity activity,
                                      LoadingWindow loadingWindow) {
        this.activity = activity;
        this.loadingWindow = loadingWindow;
    }

    @Override
    public void onErrorResponse(APIError error) {
        ToastUtils.showLong(this.activity, error.errorMessage());
        // The list is redrawn even on failure, so rows already loaded stay visible; the
        // end-reached flag is not touched.
        this.activity.refreshList();
        FavoritesActivity.setLoading(this.activity, false);
        this.loadingWindow.dismiss();
    }
}

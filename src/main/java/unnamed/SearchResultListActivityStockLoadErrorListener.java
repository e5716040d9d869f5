/*
 * Handles a failed stock page load: it toasts the error's message, clears the activity's loading
 * flag, completes the pull-to-refresh gesture and dismisses the loading window when one was given.
 */
package unnamed;

import com.zallabex.stock.SearchResultListActivity;
import com.zallabex.stock.network.APIError;
import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.utils.ToastUtils;
import com.zallabex.stock.widget.LoadingWindow;

public class SearchResultListActivityStockLoadErrorListener implements
		HttpManager.ErrorListener {

	final SearchResultListActivity activity;
	final LoadingWindow loadingWindow;

	public SearchResultListActivityStockLoadErrorListener(SearchResultListActivity activity,
			LoadingWindow loadingWindow) {
		this.activity = activity;
		this.loadingWindow = loadingWindow;
	}

	@Override
	public void onErrorResponse(APIError error) {
		ToastUtils.showLong(activity, error.errorMessage());
		// The end-reached flag and the item list are not touched on failure.
		SearchResultListActivity.setLoading(activity, false);
		SearchResultListActivity.getPtrLayout(activity).refreshComplete();
		if(loadingWindow != null) {
			loadingWindow.dismiss();
		}
	}
}

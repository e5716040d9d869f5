/*
 * Reports a failed stock request on the results screen by showing the error's message as a long
 * toast and closing the loading window.
 */
package unnamed;

import com.zallabex.stock.SearchResultListActivity;
import com.zallabex.stock.network.APIError;
import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.utils.ToastUtils;
import com.zallabex.stock.widget.LoadingWindow;

public class SearchResultListActivityStockErrorListener implements
		HttpManager.ErrorListener {

	final SearchResultListActivity activity;
	final LoadingWindow loadingWindow;

	public SearchResultListActivityStockErrorListener(SearchResultListActivity activity,
			LoadingWindow loadingWindow) {
		this.activity = activity;
		this.loadingWindow = loadingWindow;
	}

	@Override
	public void onErrorResponse(APIError error) {
		ToastUtils.showLong(activity, error.errorMessage());
		// The window is dismissed with no null check, so callers must pass one; the loading state
		// is left alone.
		loadingWindow.dismiss();
	}
}

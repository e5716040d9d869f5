/*
 * Handles a failed follow-stock request on the results screen: the error's message is shown as a
 * long toast and the loading window opened for the request is closed.
 */
package unnamed;

import com.zallabex.stock.SearchResultListActivity;
import com.zallabex.stock.network.APIError;
import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.utils.ToastUtils;
import com.zallabex.stock.widget.LoadingWindow;

public class SearchResultListActivityFollowStockErrorListener implements
		HttpManager.ErrorListener {

	final SearchResultListActivity activity;
	final LoadingWindow loadingWindow;

	public SearchResultListActivityFollowStockErrorListener(SearchResultListActivity activity,
			LoadingWindow loadingWindow) {
		this.activity = activity;
		this.loadingWindow = loadingWindow;
	}

	@Override
	public void onErrorResponse(APIError error) {
		ToastUtils.showLong(activity, error.errorMessage());
		// No item state is changed, so the row keeps its previous follow state.
		loadingWindow.dismiss();
	}
}

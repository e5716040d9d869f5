/*
 * Handles a failed unfollow-user request on the results screen: the error's message appears as a
 * long toast and the loading window opened for the request is closed.
 */
package unnamed;

import com.zallabex.stock.SearchResultListActivity;
import com.zallabex.stock.network.APIError;
import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.utils.ToastUtils;
import com.zallabex.stock.widget.LoadingWindow;

public class SearchResultListActivityUnfollowUserErrorListener implements
		HttpManager.ErrorListener {

	final SearchResultListActivity activity;
	final LoadingWindow loadingWindow;

	public SearchResultListActivityUnfollowUserErrorListener(SearchResultListActivity activity,
			LoadingWindow loadingWindow) {
		this.activity = activity;
		this.loadingWindow = loadingWindow;
	}

	@Override
	public void onErrorResponse(APIError error) {
		ToastUtils.showLong(activity, error.errorMessage());
		// The user's relationship is not changed on failure.
		loadingWindow.dismiss();
	}
}

/*
 * Handles a failed comment-list load. It ends the adapter's load with null, toasts the error
 * message, and dismisses the activity's list loading window only if it is currently showing.
 */
package unnamed;

import com.zallabex.stock.CommentListSelectorActivity;
import com.zallabex.stock.network.APIError;
import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.utils.ToastUtils;

public class CommentListErrorListener implements HttpManager.ErrorListener
{
	final CommentListSelectorActivity.SearchAdapter loader;
	
	public CommentListErrorListener(CommentListSelectorActivity.SearchAdapter loader)
	{
		this.loader = loader;
	}

	@Override
	public void onErrorResponse(APIError error)
	{
		// endLoading runs before the toast and dismissal, and receives null because an error
		// brings no data.
		loader.endLoading(null);
		ToastUtils.showShort(loader.activity, error.errorMessage());
		if (CommentListSelectorActivity.getListLoadingWindow(loader.activity).isShowing())
			CommentListSelectorActivity.getListLoadingWindow(loader.activity).dismiss();
	}
}

/*
 * When a comment list request fails, shows the error text as a short toast and closes the
 * fragment's loading window if it is still open.
 */
package unnamed;

import com.zallabex.stock.fragment.CommentFragment;
import com.zallabex.stock.network.APIError;
import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.utils.ToastUtils;

public class CommentFragmentErrorListener implements HttpManager.ErrorListener {
    final CommentFragment.CommentListAdapter target;
    public CommentFragmentErrorListener(CommentFragment.CommentListAdapter target) { this.target = target;}

    @Override
    public void onErrorResponse(APIError error) {
        ToastUtils.showShort(target.fragment.getActivity(), error.errorMessage());
        // The isShowing check keeps dismiss off a window that is already closed; the load listener
        // closes the same window on success.
        if (CommentFragment.getLoadingWindow(target.fragment).isShowing()) CommentFragment.getLoadingWindow(target.fragment).dismiss();
    }
}

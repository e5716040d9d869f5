/*
 * Handles a failed comment-detail request by showing the error text in a long toast and dismissing
 * the fragment's loading window.
 */
package unnamed;

import com.zallabex.stock.fragment.CommentDetailFragment;
import com.zallabex.stock.network.APIError;
import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.utils.ToastUtils;

public class CommentDetailErrorListener implements HttpManager.ErrorListener {
    @Override
    public void onErrorResponse(APIError error) {
        ToastUtils.showLong(fragment.getActivity(), error.errorMessage());
        CommentDetailFragment.getLoadingWindow(fragment).dismiss();
    }

    public CommentDetailErrorListener(CommentDetailFragment fragment) { this.fragment = fragment; }

    final CommentDetailFragment fragment;
}

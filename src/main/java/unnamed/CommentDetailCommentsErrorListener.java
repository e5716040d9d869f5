/*
 * Shows the error text of a failed comment detail request as a long toast, using the activity of
 * the fragment that owns the given adapter.
 */
package unnamed;

import com.zallabex.stock.fragment.CommentDetailFragment;
import com.zallabex.stock.network.APIError;
import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.utils.ToastUtils;

public class CommentDetailCommentsErrorListener implements HttpManager.ErrorListener {
    final CommentDetailFragment.CommentDetailAdapter target;
    public CommentDetailCommentsErrorListener(CommentDetailFragment.CommentDetailAdapter target) { this.target = target;}

    @Override
    public void onErrorResponse(APIError error) {
        // Only a toast is shown; unlike the success listener, endLoading is not called on the
        // adapter here.
        ToastUtils.showLong(target.fragment.getActivity(), error.errorMessage());

    }
}

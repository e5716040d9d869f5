/*
 * Shows the error message of a failed comment request as a long toast on the fragment's activity.
 * It changes no other state, so the row stays as it was.
 */
package unnamed;

import com.zallabex.stock.fragment.RecommendFragment;
import com.zallabex.stock.network.APIError;
import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.utils.ToastUtils;

public class CommentErrorListener implements HttpManager.ErrorListener {
        final RecommendFragment.CommentViewHolder holder;
        public CommentErrorListener(RecommendFragment.CommentViewHolder thisArg) { holder = thisArg;  }
        @Override
        public void onErrorResponse(APIError error) {
            ToastUtils.showLong(holder.fragment.activity, error.errorMessage());
        }
    }

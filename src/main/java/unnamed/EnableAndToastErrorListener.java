/*
 * Error path for a request tied to a mention click. It re-enables the comment content view and
 * shows the error text in a long toast, so the text can be tapped again.
 */
package unnamed;

import com.zallabex.stock.domain.CommentItemManager;
import com.zallabex.stock.network.APIError;
import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.utils.ToastUtils;

/*
 * Set the click ableness to true, and toast error message.
 */
class EnableAndToastErrorListener implements HttpManager.ErrorListener {
    @Override
    public void onErrorResponse(APIError error) {
        holder.manager.content.setEnabled(true);
        ToastUtils.showLong(CommentItemManager.getContext(holder.manager), error.errorMessage());
    }

    EnableAndToastErrorListener(MentionClickListener holder) { this.holder = holder; }

    final MentionClickListener holder;
}

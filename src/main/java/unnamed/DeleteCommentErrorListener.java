/*
 * Handles a failed comment delete only by dismissing the manager's dialog; no error message is
 * shown to the user.
 */
package unnamed;

import com.zallabex.stock.domain.CommentItemManager;
import com.zallabex.stock.network.APIError;
import com.zallabex.stock.network.HttpManager;

public class DeleteCommentErrorListener implements HttpManager.ErrorListener {
    public DeleteCommentErrorListener(CommentItemManager manager) {
        this.manager = manager;
    }

    @Override
    public void onErrorResponse(APIError error) {
        // Both checks guard dismiss, since the dialog may never have been created or may already
        // be closed.
        if (CommentItemManager.getDialog(manager) != null && CommentItemManager.getDialog(
                manager).isShowing()) {
            CommentItemManager.getDialog(manager).dismiss();
        }
    }

    final CommentItemManager manager;
}

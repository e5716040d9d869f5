/*
 * Handles a successful comment delete by closing the manager's dialog if it is showing. Then, when
 * a listener is registered, it reports the manager, its position and the deleted comment returned
 * by the server.
 */
package unnamed;

import com.android.volley.Response;
import com.zallabex.stock.domain.CommentItemManager;
import com.zallabex.stock.network.model.Comment;

public class DeleteCommentResponseListener implements Response.Listener {
    public DeleteCommentResponseListener(CommentItemManager manager) {
        this.manager = manager;
    }

    @Override
    public void onResponse(Object response) {
        handleDeleted((Comment)response);
    }

    public void handleDeleted(Comment deleted) {
        if (CommentItemManager.getDialog(manager) != null && CommentItemManager.getDialog(
                manager).isShowing()) {
            CommentItemManager.getDialog(manager).dismiss();
        }
        // With no listener registered, the deletion is not reported anywhere from here.
        if (CommentItemManager.getListener(manager) != null) {
            CommentItemManager.getListener(manager).handleDelete(manager, manager.position, deleted);
        }
    }

    final CommentItemManager manager;
}

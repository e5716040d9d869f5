/*
 * Answers the delete-confirmation dialog. OK asks CommentItemManager to delete this manager's
 * comment, passing its id converted to a string; cancel does nothing.
 */
package unnamed;

import com.zallabex.stock.domain.CommentItemManager;
import com.zallabex.stock.widget.ConfirmDialog;

public class DeleteCommentDialogListener implements ConfirmDialog.OnBtnClickListener {
    public DeleteCommentDialogListener(CommentItemManager manager) {
        this.manager = manager;
    }

    @Override
    public void onOKBtnClick() {
        CommentItemManager.deleteComment(manager, String.valueOf(manager.c.id));
    }

    @Override
    public void onCancelBtnClick() {

    }

    final CommentItemManager manager;
}

package unnamed;

import android.view.View;

import com.zallabex.stock.domain.CommentItemManager;

/*
 * Use to adjust the visibility of the folding btn according to content's lines.
 */
public class FoldingVisibilityRunnable implements Runnable {
    @Override
    public void run() {
        // Shown when the text runs past five lines, or fills exactly five with the last line
        // ellipsized; otherwise GONE.
        manager.foldingBtn.setVisibility((manager.content.getLineCount() == 5 && manager.content.getLayout().getEllipsisCount(manager.content.getLineCount() - 1) > 0) || manager.content.getLineCount() > 5 ? View.VISIBLE : View.GONE);
    }

    public FoldingVisibilityRunnable(CommentItemManager manager) { this.manager = manager; }

    final CommentItemManager manager;
}

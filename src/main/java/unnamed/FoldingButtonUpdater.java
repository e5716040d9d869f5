package unnamed;

import android.view.View;

import com.zallabex.stock.MessageCenterActivityFragment;

/**
 * Sets whether the folding button shows, based on how the content text was laid out.
 */
public class FoldingButtonUpdater implements Runnable {

    final MessageCenterActivityFragment.ItemManager manager;

    public FoldingButtonUpdater(MessageCenterActivityFragment.ItemManager manager){
        super();
        this.manager = manager;
    }

    @Override
    public void run() {
        // Show the folding button when the content is cut off after five lines
        manager.foldingBtn.setVisibility(manager.content.getLineCount() == 5
                && manager.content.getLayout().getEllipsisCount(4) > 0
                || manager.content.getLineCount() > 5 ? View.VISIBLE : View.GONE);
    }
}

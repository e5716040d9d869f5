/*
 * Debounced Butterknife click binding that forwards a click on a comment detail item view to
 * ItemManager.onClick.
 */
package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.zallabex.stock.fragment.CommentDetailFragment;
import com.zallabex.stock.fragment.CommentDetailFragment$ItemManager$$ViewInjector;

public class CommentItemClickHandler extends DebouncingOnClickListener {
    private final CommentDetailFragment.ItemManager target;
    private final CommentDetailFragment$ItemManager$$ViewInjector injector;
    public CommentItemClickHandler(CommentDetailFragment$ItemManager$$ViewInjector injector, CommentDetailFragment.ItemManager target) {
        this.injector = injector;
        this.target = target;
    }

    /**
     * DebouncingOnClickListener calls this only for clicks it lets through, so a quick repeat tap
     * can be dropped before reaching onClick.
     */
    public void doClick(View view) {
        target.onClick(view);
    }

}

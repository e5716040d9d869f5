/*
 * Debounced Butterknife click binding for an item label in the comment detail list, forwarding the
 * click to the same ItemManager.onClick.
 */
package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.zallabex.stock.fragment.CommentDetailFragment;
import com.zallabex.stock.fragment.CommentDetailFragment$ItemManager$$ViewInjector;

public class CommentItemLabelClickHandler extends DebouncingOnClickListener {
    private final CommentDetailFragment.ItemManager target;
    private final CommentDetailFragment$ItemManager$$ViewInjector injector;
    public CommentItemLabelClickHandler(CommentDetailFragment$ItemManager$$ViewInjector injector, CommentDetailFragment.ItemManager target) {
        this.injector = injector;
        this.target = target;
    }

    /**
     * The clicked view is passed on unchanged, so onClick can tell this label apart from other
     * bound views.
     */
    public void doClick(View view) {
        target.onClick(view);
    }

}

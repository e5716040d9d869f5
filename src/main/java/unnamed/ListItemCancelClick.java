/*
 * Handles a click on the view bound in an order row by calling the row's
 * ListItemManager.onCancelClick with the clicked view. DebouncingOnClickListener drops rapid
 * repeat clicks, so one tap makes one call.
 */
package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.zallabex.stock.fragment.CancelOrderFragment;
import com.zallabex.stock.fragment.CancelOrderFragment$ListItemManager$$ViewInjector;

public class ListItemCancelClick extends DebouncingOnClickListener {
    @Override
    public void doClick(View view) {
        manager.onCancelClick(view);
    }

    public ListItemCancelClick(CancelOrderFragment$ListItemManager$$ViewInjector injector,
                               CancelOrderFragment.ListItemManager manager) {
        this.injector = injector;
        this.manager = manager;
    }

    final CancelOrderFragment$ListItemManager$$ViewInjector injector;
    final CancelOrderFragment.ListItemManager manager;
}

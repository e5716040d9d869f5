/*
 * Debounced Butterknife click binding that routes a click on the edit view to
 * FollowingMarketFragment.onEditClick.
 */
package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.zallabex.stock.fragment.FollowingMarketFragment;
import com.zallabex.stock.fragment.FollowingMarketFragment$$ViewInjector;

public class FollowingMarketEditListener extends DebouncingOnClickListener {
    private final FollowingMarketFragment fragment;
    private final FollowingMarketFragment$$ViewInjector injector;
    public FollowingMarketEditListener(FollowingMarketFragment$$ViewInjector injector, FollowingMarketFragment fragment) {
        this.injector = injector;
        this.fragment = fragment;
    }

    /**
     * Only clicks the debouncing base class lets through arrive here, so a fast double tap does
     * not start two edits.
     */
    public void doClick(View view) {
        fragment.onEditClick(view);
    }

}

/*
 * Debounced Butterknife click binding that routes a click on the refresh view to
 * FollowingMarketFragment.onRefreshClick.
 */
package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.zallabex.stock.fragment.FollowingMarketFragment;
import com.zallabex.stock.fragment.FollowingMarketFragment$$ViewInjector;

public class FollowingMarketRefreshListener extends DebouncingOnClickListener {
    private final FollowingMarketFragment fragment;
    private final FollowingMarketFragment$$ViewInjector injector;
    public FollowingMarketRefreshListener(FollowingMarketFragment$$ViewInjector injector, FollowingMarketFragment fragment) {
        this.injector = injector;
        this.fragment = fragment;
    }

    /**
     * Debouncing drops a quick second tap, so rapid taps do not queue two refreshes here.
     */
    public void doClick(View view) {
        fragment.onRefreshClick(view);
    }

}

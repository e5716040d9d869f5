/*
 * Debounced Butterknife click binding that routes a tap on the login hint to
 * FollowingMarketFragment.onClickLoginHint.
 */
package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.zallabex.stock.fragment.FollowingMarketFragment;
import com.zallabex.stock.fragment.FollowingMarketFragment$$ViewInjector;

public class FollowingMarketLoginHintListener extends DebouncingOnClickListener {
    private final FollowingMarketFragment fragment;
    private final FollowingMarketFragment$$ViewInjector injector;
    public FollowingMarketLoginHintListener(FollowingMarketFragment$$ViewInjector injector, FollowingMarketFragment fragment) {
        this.injector = injector;
        this.fragment = fragment;
    }

    /**
     * Reached only for clicks the debouncing base class accepts; the tapped view is forwarded
     * unchanged.
     */
    public void doClick(View view) {
        fragment.onClickLoginHint(view);
    }

}

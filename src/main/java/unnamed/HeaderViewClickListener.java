/*
 * Butter Knife's DebouncingOnClickListener drops rapid repeat clicks before calling doClick, which
 * passes the clicked header view to HeaderHolder.onClick.
 */
package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.zallabex.stock.fragment.FollowingMarketFragment;
import com.zallabex.stock.fragment.FollowingMarketFragment$HeaderHolder$$ViewInjector;

public class HeaderViewClickListener extends DebouncingOnClickListener {
    final FollowingMarketFragment$HeaderHolder$$ViewInjector injector;
    final FollowingMarketFragment.HeaderHolder holder;

    /**
     * Only the holder is called; the injector is just kept.
     */
    public HeaderViewClickListener(FollowingMarketFragment$HeaderHolder$$ViewInjector injector, FollowingMarketFragment.HeaderHolder holder) {
        this.injector = injector;
        this.holder = holder;
    }

    @Override
    public void doClick(View v) {
        this.holder.onClick(v);
    }
}

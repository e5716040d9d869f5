package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.zallabex.stock.fragment.FollowingMarketFragment;
import com.zallabex.stock.fragment.FollowingMarketFragment$MarketSelectionPopupHolder$$ViewInjector;

/**
 * Forwards clicks to MarketSelectionPopupHolder.onClick. That method is shared with five other
 * listeners, so it must tell clicks apart by view.
 */
public class MarketPopupHsClickListener extends DebouncingOnClickListener {
    final FollowingMarketFragment$MarketSelectionPopupHolder$$ViewInjector injector;
    final FollowingMarketFragment.MarketSelectionPopupHolder holder;

    public MarketPopupHsClickListener(FollowingMarketFragment$MarketSelectionPopupHolder$$ViewInjector injector, FollowingMarketFragment.MarketSelectionPopupHolder holder) {
        this.injector = injector;
        this.holder = holder;
    }

    @Override
    public void doClick(View v) {
        this.holder.onClick(v);
    }
}

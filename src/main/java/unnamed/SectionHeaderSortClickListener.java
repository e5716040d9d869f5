/*
 * Butter Knife's DebouncingOnClickListener filters out rapid repeat clicks and then calls doClick.
 * doClick hands the clicked view to SectionHeaderHolder.onClickSort.
 */
package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.zallabex.stock.fragment.FollowingMarketFragment;
import com.zallabex.stock.fragment.FollowingMarketFragment$SectionHeaderHolder$$ViewInjector;

public class SectionHeaderSortClickListener extends DebouncingOnClickListener {
    final FollowingMarketFragment$SectionHeaderHolder$$ViewInjector injector;
    final FollowingMarketFragment.SectionHeaderHolder holder;

    /**
     * The injector reference is kept with the holder, but only the holder receives the click.
     */
    public SectionHeaderSortClickListener(FollowingMarketFragment$SectionHeaderHolder$$ViewInjector injector, FollowingMarketFragment.SectionHeaderHolder holder) {
        this.injector = injector;
        this.holder = holder;
    }

    @Override
    public void doClick(View v) {
        this.holder.onClickSort(v);
    }
}

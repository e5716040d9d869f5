/*
 * Forwards a tap on the overview footer's allocation view to the footer holder's
 * onClickAllocation. DebouncingOnClickListener filters out clicks that come too close together
 * before doClick runs. The view injector is stored alongside the target, and the clicked view is
 * not passed on.
 */
package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.zallabex.stock.fragment.OverViewFragment;
import com.zallabex.stock.fragment.OverViewFragment$FooterHolder$$ViewInjector;

public class FooterAllocationClickListener extends DebouncingOnClickListener {
    final OverViewFragment$FooterHolder$$ViewInjector targetViewInjector;
    final OverViewFragment.FooterHolder target;

    public FooterAllocationClickListener(final OverViewFragment$FooterHolder$$ViewInjector targetViewInjector, final OverViewFragment.FooterHolder target) {
        this.targetViewInjector = targetViewInjector;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        target.onClickAllocation();
    }
}

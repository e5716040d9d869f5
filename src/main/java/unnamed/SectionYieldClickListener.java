/*
 * Debounced click handler for the yield control in the overview section header. Each click that
 * gets through calls the holder's onClickYield with the clicked view, and the view injector is
 * held in a field next to the target.
 */
package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.zallabex.stock.fragment.OverViewFragment;
import com.zallabex.stock.fragment.OverViewFragment$SectionHeaderHolder$$ViewInjector;

public class SectionYieldClickListener extends DebouncingOnClickListener {
    final OverViewFragment$SectionHeaderHolder$$ViewInjector targetViewInjector;
    final OverViewFragment.SectionHeaderHolder target;

    public SectionYieldClickListener(final OverViewFragment$SectionHeaderHolder$$ViewInjector targetViewInjector, final OverViewFragment.SectionHeaderHolder target) {
        this.targetViewInjector = targetViewInjector;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        target.onClickYield(view);
    }
}

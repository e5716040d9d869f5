/*
 * Debounced click forwarder for the investment basket section header. It calls the holder's
 * onClick with the clicked view, just as SectionHeaderClickListener, SectionHeaderPressListener
 * and SectionHeaderSelectListener do, and stores the view injector and the holder as final fields.
 */
package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.zallabex.stock.fragment.InvestmentBasketFragment;
import com.zallabex.stock.fragment.InvestmentBasketFragment$SectionHeaderHolder$$ViewInjector;

public class SectionHeaderTapListener extends DebouncingOnClickListener {
    final InvestmentBasketFragment$SectionHeaderHolder$$ViewInjector targetViewInjector;
    final InvestmentBasketFragment.SectionHeaderHolder target;

    public SectionHeaderTapListener(final InvestmentBasketFragment$SectionHeaderHolder$$ViewInjector targetViewInjector, final InvestmentBasketFragment.SectionHeaderHolder target) {
        this.targetViewInjector = targetViewInjector;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        target.onClick(view);
    }
}

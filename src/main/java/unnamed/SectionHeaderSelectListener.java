/*
 * Passes each click that survives debouncing, together with the clicked view, to the investment
 * basket section header holder's onClick. Its behaviour and fields match
 * SectionHeaderClickListener, SectionHeaderPressListener and SectionHeaderTapListener.
 */
package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.zallabex.stock.fragment.InvestmentBasketFragment;
import com.zallabex.stock.fragment.InvestmentBasketFragment$SectionHeaderHolder$$ViewInjector;

public class SectionHeaderSelectListener extends DebouncingOnClickListener {
    final InvestmentBasketFragment$SectionHeaderHolder$$ViewInjector targetViewInjector;
    final InvestmentBasketFragment.SectionHeaderHolder target;

    public SectionHeaderSelectListener(final InvestmentBasketFragment$SectionHeaderHolder$$ViewInjector targetViewInjector, final InvestmentBasketFragment.SectionHeaderHolder target) {
        this.targetViewInjector = targetViewInjector;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        target.onClick(view);
    }
}

/*
 * Debounced click handler on the investment basket section header that passes the clicked view to
 * the holder's onClick. SectionHeaderPressListener, SectionHeaderSelectListener and
 * SectionHeaderTapListener do exactly the same, so any of them gives the same result.
 */
package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.zallabex.stock.fragment.InvestmentBasketFragment;
import com.zallabex.stock.fragment.InvestmentBasketFragment$SectionHeaderHolder$$ViewInjector;

public class SectionHeaderClickListener extends DebouncingOnClickListener {
    final InvestmentBasketFragment$SectionHeaderHolder$$ViewInjector targetViewInjector;
    final InvestmentBasketFragment.SectionHeaderHolder target;

    public SectionHeaderClickListener(final InvestmentBasketFragment$SectionHeaderHolder$$ViewInjector targetViewInjector, final InvestmentBasketFragment.SectionHeaderHolder target) {
        this.targetViewInjector = targetViewInjector;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        target.onClick(view);
    }
}

/*
 * After debouncing, each click is forwarded with its view to the investment basket section header
 * holder's onClick. This matches SectionHeaderClickListener, SectionHeaderSelectListener and
 * SectionHeaderTapListener, and it keeps the view injector next to the target.
 */
package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.zallabex.stock.fragment.InvestmentBasketFragment;
import com.zallabex.stock.fragment.InvestmentBasketFragment$SectionHeaderHolder$$ViewInjector;

public class SectionHeaderPressListener extends DebouncingOnClickListener {
    final InvestmentBasketFragment$SectionHeaderHolder$$ViewInjector targetViewInjector;
    final InvestmentBasketFragment.SectionHeaderHolder target;

    public SectionHeaderPressListener(final InvestmentBasketFragment$SectionHeaderHolder$$ViewInjector targetViewInjector, final InvestmentBasketFragment.SectionHeaderHolder target) {
        this.targetViewInjector = targetViewInjector;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        target.onClick(view);
    }
}

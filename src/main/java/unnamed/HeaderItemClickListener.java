/*
 * Behaves the same as HeaderItemClickAction. After debouncing, each click calls the investment
 * basket header holder's onClickItem with the clicked view, and both the view injector and the
 * target holder are stored as final fields.
 */
package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.zallabex.stock.fragment.InvestmentBasketFragment;
import com.zallabex.stock.fragment.InvestmentBasketFragment$HeaderHolder$$ViewInjector;

public class HeaderItemClickListener extends DebouncingOnClickListener {
    final InvestmentBasketFragment$HeaderHolder$$ViewInjector targetViewInjector;
    final InvestmentBasketFragment.HeaderHolder target;

    public HeaderItemClickListener(final InvestmentBasketFragment$HeaderHolder$$ViewInjector targetViewInjector, final InvestmentBasketFragment.HeaderHolder target) {
        this.targetViewInjector = targetViewInjector;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        target.onClickItem(view);
    }
}

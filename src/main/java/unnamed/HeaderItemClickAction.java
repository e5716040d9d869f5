/*
 * Handles clicks on the investment basket header. Each click that gets past the debounce passes
 * the tapped view to the header holder's onClickItem, so the holder can see which view was hit.
 * The view injector is kept in a field next to the target.
 */
package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.zallabex.stock.fragment.InvestmentBasketFragment;
import com.zallabex.stock.fragment.InvestmentBasketFragment$HeaderHolder$$ViewInjector;

public class HeaderItemClickAction extends DebouncingOnClickListener {
    final InvestmentBasketFragment$HeaderHolder$$ViewInjector targetViewInjector;
    final InvestmentBasketFragment.HeaderHolder target;

    public HeaderItemClickAction(final InvestmentBasketFragment$HeaderHolder$$ViewInjector targetViewInjector, final InvestmentBasketFragment.HeaderHolder target) {
        this.targetViewInjector = targetViewInjector;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        target.onClickItem(view);
    }
}

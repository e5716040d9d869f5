/*
 * Forwards a debounced click from the bound view to the trading detail activity, passing along the
 * view that was clicked.
 */
package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.zallabex.stock.InvestmentProductTradingDetailActivity;
import com.zallabex.stock.InvestmentProductTradingDetailActivity$$ViewInjector;

/**
 * Butter Knife binding of R.id.right_product_detail that forwards to onRightProductDetailClick.
 */
public class RightDetailClickListener extends DebouncingOnClickListener {
    /**
     * Kept for the binding but never read by this listener.
     */
    final InvestmentProductTradingDetailActivity$$ViewInjector injector;
    final InvestmentProductTradingDetailActivity activity;

    public RightDetailClickListener(InvestmentProductTradingDetailActivity$$ViewInjector injector, InvestmentProductTradingDetailActivity activity) {
        this.injector = injector;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        // The debouncing base drops clicks that come before it re-enables, so a fast double tap
        // reaches onRightProductDetailClick once.
        activity.onRightProductDetailClick(view);
    }

}

/*
 * Debounced click listener created by the HeaderManager view injector. doClick hands the view
 * straight to HeaderManager.onClick, which picks the action from the view.
 */
package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.zallabex.stock.fragment.DiscoverFragment2;
import com.zallabex.stock.fragment.DiscoverFragment2$HeaderManager$$ViewInjector;

/**
 * Same debounced forwarding to HeaderManager.onClick, for a fourth bound view. Rapid repeat taps
 * never reach doClick.
 */
public class HeaderManagerBasketBenefitClickHandler extends DebouncingOnClickListener {
    final private DiscoverFragment2.HeaderManager manager;
    /**
     * Kept from construction but never read in this class.
     */
    final private DiscoverFragment2$HeaderManager$$ViewInjector injector;

    public HeaderManagerBasketBenefitClickHandler(DiscoverFragment2$HeaderManager$$ViewInjector injector, DiscoverFragment2.HeaderManager manager) {
        this.injector = injector;
        this.manager = manager;
    }

    /**
     * Runs only for clicks that DebouncingOnClickListener lets through.
     */
    @Override
    public void doClick(View view) {
        manager.onClick(view);
    }

}

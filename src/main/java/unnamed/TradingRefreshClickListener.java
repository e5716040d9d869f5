/*
 * Runs the fragment's onRefreshClick with the clicked view. DebouncingOnClickListener drops rapid
 * repeat clicks before doClick is reached.
 */
package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.zallabex.stock.fragment.TradingFragment;
import com.zallabex.stock.fragment.TradingFragment$$ViewInjector;

public class TradingRefreshClickListener extends DebouncingOnClickListener {
    final TradingFragment$$ViewInjector injector;
    final TradingFragment fragment;

    public TradingRefreshClickListener(TradingFragment$$ViewInjector injector, TradingFragment fragment) {
        this.injector = injector;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onRefreshClick(view);
    }
}

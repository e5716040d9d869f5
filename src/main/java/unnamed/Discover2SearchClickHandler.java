package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.zallabex.stock.fragment.DiscoverFragment2;
import com.zallabex.stock.fragment.DiscoverFragment2$$ViewInjector;

/**
 * Debounced click binding for DiscoverFragment2 views. Repeat taps before the first is handled are
 * dropped, then fragment.onClick runs.
 */
public class Discover2SearchClickHandler extends DebouncingOnClickListener {
    private final DiscoverFragment2 fragment;
    private final DiscoverFragment2$$ViewInjector injector;
    public Discover2SearchClickHandler(DiscoverFragment2$$ViewInjector injector, DiscoverFragment2 fragment) {
        this.injector = injector;
        this.fragment = fragment;
    }

    public void doClick(View view) {
        fragment.onClick(view);
    }
}

/*
 * Debounced Butterknife click binding that passes a click on the notification view to
 * DiscoverFragment2.onClick.
 */
package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.zallabex.stock.fragment.DiscoverFragment2;
import com.zallabex.stock.fragment.DiscoverFragment2$$ViewInjector;

public class Discover2NotificationClickHandler extends DebouncingOnClickListener {
    private final DiscoverFragment2 fragment;
    private final DiscoverFragment2$$ViewInjector injector;
    public Discover2NotificationClickHandler(DiscoverFragment2$$ViewInjector injector, DiscoverFragment2 fragment) {
        this.injector = injector;
        this.fragment = fragment;
    }

    /**
     * The view is handed on as is, so the fragment's onClick receives the same view it would get
     * from a direct listener.
     */
    public void doClick(View view) {
        fragment.onClick(view);
    }
}

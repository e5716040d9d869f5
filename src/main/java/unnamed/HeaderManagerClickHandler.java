/*
 * Debounced Butterknife click binding that forwards clicks on the discover header to
 * DiscoverFragment2.HeaderManager.onClick.
 */
package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.zallabex.stock.fragment.DiscoverFragment2;
import com.zallabex.stock.fragment.DiscoverFragment2$HeaderManager$$ViewInjector;

public class HeaderManagerClickHandler extends DebouncingOnClickListener {
    final private DiscoverFragment2.HeaderManager manager;
    final private DiscoverFragment2$HeaderManager$$ViewInjector injector;

    public HeaderManagerClickHandler(DiscoverFragment2$HeaderManager$$ViewInjector injector, DiscoverFragment2.HeaderManager manager) {
        this.injector = injector;
        this.manager = manager;
    }

    /**
     * Overrides the base class hook, which runs only for clicks not dropped as repeats; the
     * manager receives the view so one onClick can serve several header views.
     */
    @Override
    public void doClick(View view) {
        manager.onClick(view);
    }

}

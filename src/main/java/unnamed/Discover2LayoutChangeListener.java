package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.zallabex.stock.fragment.DiscoverFragment2;

/**
 * Added to the scroll view on each bind. Once the bound sections are laid out, their tops and
 * header heights are collected again for the sticky header, and the listener removes itself.
 */
public class Discover2LayoutChangeListener implements View.OnLayoutChangeListener {
    final DiscoverFragment2 fragment;

    public Discover2LayoutChangeListener(DiscoverFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        v.removeOnLayoutChangeListener(this);
        DiscoverFragment2.getScrollListener(fragment).collectSections((ViewGroup) v);
    }
}

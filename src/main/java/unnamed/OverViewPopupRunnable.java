/*
 * Shows the fragment's rebind popup over the fragment's root view, with no gravity, at offset 0,
 * 0. As a Runnable it can be posted to run later instead of being called inline.
 */
package unnamed;

import android.view.Gravity;

import com.zallabex.stock.fragment.OverViewFragment;

public class OverViewPopupRunnable implements Runnable {
    final OverViewFragment fragment;

    public OverViewPopupRunnable(OverViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        OverViewFragment.getRebindPopup(fragment).showAtLocation(OverViewFragment.getRootView(fragment), Gravity.NO_GRAVITY, 0, 0);
    }
}

/*
 * Click handler that starts broker binding on the overview fragment on every click, whichever view
 * was clicked.
 */
package unnamed;

import android.view.View;

import com.zallabex.stock.fragment.OverViewFragment;

public class OverViewRefreshClickListener implements View.OnClickListener {
    final OverViewFragment fragment;

    public OverViewRefreshClickListener(OverViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        OverViewFragment.startBrokerBinding(fragment);
    }
}

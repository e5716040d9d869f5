/*
 * Watches the cancel-order adapter and, after each data change, shows the fragment's empty view
 * when the adapter has no rows and hides it otherwise.
 */
package unnamed;

import android.database.DataSetObserver;
import android.view.View;

import com.zallabex.stock.R;
import com.zallabex.stock.fragment.CancelOrderFragment;

public class EmptyViewObserver extends DataSetObserver {
    public EmptyViewObserver(CancelOrderFragment fragment) { this.fragment = fragment; }

    @Override
    public void onChanged() {
        super.onChanged();
        // The fragment has no view before its view is created or after it is destroyed, so the
        // update is skipped then. A list holding only the placeholder order still counts as
        // non-empty.
        if (fragment.getView() != null) {
            View emptyView = fragment.getView().findViewById(R.id.empty);
            if (CancelOrderFragment.getAdapter(fragment).isEmpty()) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
            }
        }
    }

    final CancelOrderFragment fragment;
}

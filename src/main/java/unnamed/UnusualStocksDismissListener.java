/*
 * Removes the row's feed from the fragment on click. It reaches the holder through the close
 * listener that created it.
 */
package unnamed;

import android.view.View;

class UnusualStocksDismissListener implements View.OnClickListener {
    @SuppressWarnings("FieldCanBeLocal")
    final UnusualStocksCloseListener parent;

    UnusualStocksDismissListener(UnusualStocksCloseListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        parent.holder.fragment.removeFeed(parent.holder.feed);
    }
}

/*
 * Removes the header's feed from the fragment on click. It reaches the holder through the close
 * listener that created it.
 */
package unnamed;

import android.view.View;

class UnusualStockHeaderDismissListener implements View.OnClickListener {
    @SuppressWarnings("FieldCanBeLocal")
    final UnusualStockHeaderCloseListener parent;

    UnusualStockHeaderDismissListener(UnusualStockHeaderCloseListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        parent.holder.fragment.removeFeed(parent.holder.feed);
    }
}

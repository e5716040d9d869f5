/*
 * A click on the row's close view opens the fragment's not-interested popup for holder.close. The
 * popup gets a listener that removes this row's feed.
 */
package unnamed;

import android.view.View;

import com.zallabex.stock.fragment.RecommendFragment;

public class UnusualStocksCloseListener implements View.OnClickListener {
    @SuppressWarnings("FieldCanBeLocal")
    final RecommendFragment.UnUsualStocksViewHolder holder;

    public UnusualStocksCloseListener(RecommendFragment.UnUsualStocksViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.fragment.showNotInterestedPopup(new UnusualStocksDismissListener(this), holder.close);
    }
}

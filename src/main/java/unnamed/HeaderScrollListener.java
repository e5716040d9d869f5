/*
 * Scroll listener for the header's RecyclerView. On each scroll step it reads the item count and
 * the first and last visible positions from the layout manager.
 */
package unnamed;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.zallabex.stock.fragment.FollowingMarketFragment;

public class HeaderScrollListener extends RecyclerView.OnScrollListener {
    final FollowingMarketFragment.HeaderHolder holder;

    public HeaderScrollListener(FollowingMarketFragment.HeaderHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // The base implementation runs first.
        super.onScrolled(recyclerView, dx, dy);
        // positions are queried but not used
        int total = this.holder.mRecyclerView.getLayoutManager().getItemCount();
        // The cast needs the header list to use a LinearLayoutManager; any other layout manager
        // throws ClassCastException here.
        int first = ((LinearLayoutManager) this.holder.mRecyclerView.getLayoutManager()).findFirstVisibleItemPosition();
        int last = ((LinearLayoutManager) this.holder.mRecyclerView.getLayoutManager()).findLastVisibleItemPosition();

    }
}

/*
 * Opens the feeder's personal homepage when a follow-stock header is clicked.
 */
package unnamed;

import android.view.View;

import com.zallabex.stock.fragment.RecommendFragment;

public class FollowStockHeaderClickListener implements View.OnClickListener {
        final RecommendFragment.FollowStockHeaderViewHolder holder;
        public FollowStockHeaderClickListener(RecommendFragment.FollowStockHeaderViewHolder thisArg) { holder = thisArg;  }
        @Override
        public void onClick(View view) {
            // Unlike the other feeder click handlers, this one checks for a missing feeder and
            // does nothing in that case.
            if (holder.feed.feeder != null)
                holder.fragment.openPersonalHomepage(holder.feed.feeder);
        }
    }

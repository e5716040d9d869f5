/*
 * Opens the personal homepage of the feeder behind a comment row, found through the holder's
 * current feed and its owning fragment.
 */
package unnamed;

import android.view.View;

import com.zallabex.stock.fragment.RecommendFragment;

public class CommentFeederClickListener implements View.OnClickListener {
        final RecommendFragment.CommentViewHolder holder;
        public CommentFeederClickListener(RecommendFragment.CommentViewHolder thisArg) { holder = thisArg;  }

        @Override
        public void onClick(View view) {
            holder.fragment.openPersonalHomepage(holder.feed.feeder);
        }
    }

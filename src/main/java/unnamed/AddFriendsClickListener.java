/*
 * Opens the personal homepage of the feeder of an add-friends row when the row is clicked, and
 * hands the work to the fragment that owns the holder.
 */
package unnamed;

import android.view.View;

import com.zallabex.stock.fragment.RecommendFragment;

public class AddFriendsClickListener implements View.OnClickListener {
        final RecommendFragment.AddFriendsViewHolder holder;
        public AddFriendsClickListener(RecommendFragment.AddFriendsViewHolder thisArg) { holder = thisArg;  }
        @Override
        public void onClick(View view) {
            // The feed is read from the holder at click time, so this uses whatever feed the
            // holder carries when it is tapped.
            holder.fragment.openPersonalHomepage(holder.feed.feeder);
        }
    }

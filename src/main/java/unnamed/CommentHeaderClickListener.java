/*
 * Passes a click on a comment row's header to CommentViewHolder.openHolderItem, which decides what
 * to open for that holder.
 */
package unnamed;

import android.view.View;

import com.zallabex.stock.fragment.RecommendFragment;

public class CommentHeaderClickListener implements View.OnClickListener {
        final RecommendFragment.CommentViewHolder holder;
        public CommentHeaderClickListener(RecommendFragment.CommentViewHolder thisArg) {holder = thisArg; }

        @Override
        public void onClick(View view) {
            RecommendFragment.CommentViewHolder.openHolderItem(holder);
        }
    }

/*
 * Shows the fragment's not-interested popup anchored to the row's close view. The popup gets a
 * hide listener that removes the row's feed if the user picks it.
 */
package unnamed;

import android.view.View;

import com.zallabex.stock.fragment.RecommendFragment;

public class NewsCloseClickListener implements View.OnClickListener {
        final RecommendFragment.NewsViewHolder holder;
        public NewsCloseClickListener(RecommendFragment.NewsViewHolder thisArg) {holder = thisArg;  }
        @Override
        public void onClick(View view) {
            holder.fragment.showNotInterestedPopup(new NewsHideClickListener(this),holder
                    .close);
        }
    }

/*
 * Scrolls the feed list back to the top when clicked.
 */
package unnamed;

import android.view.View;

import com.zallabex.stock.fragment.RecommendFragment;

public class ScrollToTopClickListener implements View.OnClickListener {
        final RecommendFragment fragment;
        public ScrollToTopClickListener(RecommendFragment thisArg) { fragment = thisArg;  }

        @Override
        public void onClick(View view) {
            // Jumping to position 15 first limits the smooth scroll to about 15 rows, however far
            // down the list has been scrolled.
            fragment.listview.setSelection(15);
            fragment.listview.smoothScrollToPosition(0);
        }
    }

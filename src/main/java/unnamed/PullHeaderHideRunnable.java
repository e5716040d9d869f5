/*
 * Wraps the pull header manager's smooth hide in a Runnable so the hide can be scheduled.
 */
package unnamed;

import com.zallabex.stock.fragment.RecommendFragment;

public class PullHeaderHideRunnable implements Runnable {
        final RecommendFragment.PullHeaderManager manager;

        public PullHeaderHideRunnable(RecommendFragment.PullHeaderManager thisArg) {
            manager = thisArg;
        }

        @Override
        public void run() {
            manager.hideSmooth();
        }
    }

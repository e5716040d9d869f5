/*
 * Drives the pull header's hide animation by scrolling the fragment's scroll view to each animated
 * y value.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

import com.zallabex.stock.fragment.RecommendFragment;

public class PullHeaderAnimationListener implements ValueAnimator.AnimatorUpdateListener {
        final RecommendFragment.PullHeaderManager manager;

        public PullHeaderAnimationListener(RecommendFragment.PullHeaderManager thisArg) {
            manager = thisArg;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            int yVal = (Integer) animation.getAnimatedValue();
            manager.fragment.scrollView.scrollTo(0, yVal);
            // Only an exact match ends the hide, so the animator must stop on headerExtraHeight.
            // Setting the header GONE removes its height, so scrolling back to 0 at the same
            // moment keeps the content where it was.
            if (yVal == manager.fragment.headerExtraHeight) {
                manager.headerView.setVisibility(View.GONE);
                manager.fragment.scrollView.scrollTo(0, 0);
            }
        }
    }

/*
 * On each global layout, records the root view's measured height and the update tooltip's height,
 * and resizes ptr to the root height when that height changes.
 */
package unnamed;

import android.view.ViewTreeObserver;

import com.zallabex.stock.fragment.RecommendFragment;

public class RecommendLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        final RecommendFragment fragment;
        public RecommendLayoutListener(RecommendFragment thisArg) { fragment = thisArg; }
        @Override
        public void onGlobalLayout() {
            int currentHeaderBaseHeight = RecommendFragment.getRootView(fragment).getMeasuredHeight();
            // The listener removes itself once the counter passes 15; if the counter starts at 0,
            // the call that sees 16 does it. That call still finishes the updates below.
            if (fragment.scrollOffset > 15)
                RecommendFragment.removeOnGlobalLayoutListener(RecommendFragment.getRootView(fragment), this);

            fragment.headerExtraHeight = fragment.updateTooltip.getMeasuredHeight();

            // Only a changed root height triggers a new layout of ptr, which avoids calling
            // setLayoutParams on every pass.
            if (fragment.headerBaseHeight != currentHeaderBaseHeight) {
                fragment.ptr.getLayoutParams().height = RecommendFragment.getRootView(fragment).getMeasuredHeight();
                fragment.ptr.setLayoutParams(fragment.ptr.getLayoutParams());
            }

            ++fragment.scrollOffset;
            fragment.headerBaseHeight = currentHeaderBaseHeight;
        }
    }

/*
 * Animation listener for BasketListActivity's filter panel. It switches the market and yield
 * filter controls through the activity's static accessors.
 */
package unnamed;

import android.view.animation.Animation;

import com.zallabex.stock.BasketListActivity;

/**
 * Listens to the filter panel's slide-down: the filter controls are disabled while it runs and
 * enabled again at its end.
 */
public class FilterShowAnimationListener implements Animation.AnimationListener {
    final BasketListActivity activity;

    public FilterShowAnimationListener(BasketListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        setFilterControlsEnabled(false);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        setFilterControlsEnabled(true);
        // The animating flag is cleared only here, after the controls are enabled again.
        // onAnimationStart leaves the flag as the starting code set it.
        BasketListActivity.setFilterAnimating(activity, false);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    /**
     * Applies one enabled state to both containers and both buttons, so the four controls never
     * disagree.
     */
    private void setFilterControlsEnabled(boolean enabled) {
        BasketListActivity.getMarketFilterContainer(activity).setEnabled(enabled);
        BasketListActivity.getMarketFilterButton(activity).setEnabled(enabled);
        BasketListActivity.getYieldFilterContainer(activity).setEnabled(enabled);
        BasketListActivity.getYieldFilterButton(activity).setEnabled(enabled);
    }
}

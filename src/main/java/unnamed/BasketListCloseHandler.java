package unnamed;

import android.view.animation.Animation;

import com.zallabex.stock.BasketListActivity;

/**
 * Listens to the filter panel's slide-up. The filter controls are disabled while it runs; at its
 * end the close is finished on the next loop pass, since a view cannot be removed inside its own
 * animation callback.
 */
public class BasketListCloseHandler implements Animation.AnimationListener {
    final BasketListActivity activity;

    public BasketListCloseHandler(BasketListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        BasketListActivity.getMarketFilterContainer(activity).setEnabled(false);
        BasketListActivity.getMarketFilterButton(activity).setEnabled(false);
        BasketListActivity.getYieldFilterContainer(activity).setEnabled(false);
        BasketListActivity.getYieldFilterButton(activity).setEnabled(false);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        BasketListActivity.getFilterContainer(activity).post(new BasketListUpdateCloseStateTask(this));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}

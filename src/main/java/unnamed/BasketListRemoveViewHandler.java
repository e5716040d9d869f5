package unnamed;

import android.view.animation.Animation;

import com.zallabex.stock.BasketListActivity;

/**
 * Listens to the mask's fade-out and removes the mask on the next loop pass once it ends.
 */
public class BasketListRemoveViewHandler implements Animation.AnimationListener {
    final BasketListActivity activity;

    public BasketListRemoveViewHandler(BasketListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        BasketListActivity.getContentLayout(activity).post(new BasketListRemoveLoadingViewRunnable(this));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}

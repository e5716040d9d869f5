/*
 * Removes the activity's mask view from its content layout and clears the stored reference. The
 * activity is reached through the outer handler.
 */
package unnamed;

import com.zallabex.stock.BasketListActivity;

class BasketListRemoveLoadingViewRunnable implements Runnable {
    final BasketListRemoveViewHandler outer;

    BasketListRemoveLoadingViewRunnable(BasketListRemoveViewHandler handler) {
        outer = handler;
    }

    @Override
    public void run() {
        BasketListActivity.getContentLayout(outer.activity).removeView(BasketListActivity.getMaskView(outer.activity));
        BasketListActivity.setMaskView(outer.activity, null);
    }
}

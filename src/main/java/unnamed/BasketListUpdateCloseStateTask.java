/*
 * Completes the closing of a filter panel on the basket list. It logs the step, enables the market
 * and yield filter containers and buttons, removes the current filter view from the filter
 * container and clears that reference.
 */
package unnamed;

import android.util.Log;

import com.zallabex.stock.BasketListActivity;

class BasketListUpdateCloseStateTask implements Runnable {
    final BasketListCloseHandler outer;

    BasketListUpdateCloseStateTask(BasketListCloseHandler handler) {
        outer = handler;
    }

    @Override
    public void run() {
        Log.i("BasketListActivity", "update close state");
        BasketListActivity.getMarketFilterContainer(outer.activity).setEnabled(true);
        BasketListActivity.getMarketFilterButton(outer.activity).setEnabled(true);
        BasketListActivity.getYieldFilterContainer(outer.activity).setEnabled(true);
        BasketListActivity.getYieldFilterButton(outer.activity).setEnabled(true);
        BasketListActivity.getFilterContainer(outer.activity).removeView(BasketListActivity.getCurrentFilterView(outer.activity));
        BasketListActivity.setCurrentFilterView(outer.activity, null);
        // The animating flag is cleared last, so the controls and filter view are already in their
        // closed state when it drops.
        BasketListActivity.setFilterAnimating(outer.activity, false);
    }
}

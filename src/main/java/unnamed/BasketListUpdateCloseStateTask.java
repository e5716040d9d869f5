package unnamed;

import android.util.Log;

/**
 * Finishes closing a filter: re-enables both filter controls, removes the open filter view, and
 * clears the animating flag last.
 */
class BasketListUpdateCloseStateTask implements Runnable {
    final BasketListCloseHandler outer;

    BasketListUpdateCloseStateTask(BasketListCloseHandler handler) {
        outer = handler;
    }

    @Override
    public void run() {
        Log.i("BasketListActivity", "update close state");
        outer.activity.getMarketFilterContainer().setEnabled(true);
        outer.activity.getMarketFilterButton().setEnabled(true);
        outer.activity.getYieldFilterContainer().setEnabled(true);
        outer.activity.getYieldFilterButton().setEnabled(true);
        // The view is removed before its reference is cleared, because removeView reads it from
        // getCurrentFilterView().
        outer.activity.getFilterContainer().removeView(outer.activity.getCurrentFilterView());
        outer.activity.setCurrentFilterView(null);
        outer.activity.setFilterAnimating(false);
    }
}

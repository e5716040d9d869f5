/*
 * On click, calls the activity's apply-filter with its current market type and order-by values, so
 * both stay unchanged.
 */
package unnamed;

import android.view.View;

import com.zallabex.stock.BasketListActivity;

public class BasketListClickListener implements View.OnClickListener {
    final BasketListActivity activity;

    public BasketListClickListener(BasketListActivity context) {
        activity = context;
    }

    @Override
    public void onClick(View v) {
        BasketListActivity.callApplyFilter(activity, BasketListActivity.getMarketType(activity), BasketListActivity.getOrderBy(activity));
    }
}

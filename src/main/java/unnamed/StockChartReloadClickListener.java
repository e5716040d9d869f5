/*
 * Handles a click on the stock chart screen by calling the activity's getApp method and discarding
 * its result.
 */
package unnamed;

import android.view.View;

import com.zallabex.stock.StockChartActivity;

public class StockChartReloadClickListener implements View.OnClickListener {

    final StockChartActivity activity;

    public StockChartReloadClickListener(StockChartActivity activity) {

        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        activity.getApp();
    }
}

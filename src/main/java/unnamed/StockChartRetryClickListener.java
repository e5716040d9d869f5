/*
 * Calls the stock chart activity's getApp method on each click, ignoring the clicked view and the
 * returned value.
 */
package unnamed;

import android.view.View;

import com.zallabex.stock.StockChartActivity;

public class StockChartRetryClickListener implements View.OnClickListener {

    final StockChartActivity activity;

    public StockChartRetryClickListener(StockChartActivity activity) {

        this.activity = activity;
    }


    @Override
    public void onClick(View v) {

        activity.getApp();
    }


}

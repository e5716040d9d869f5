/*
 * Closes the stock chart screen by finishing StockChartActivity whenever the view it listens to is
 * clicked.
 */
package unnamed;

import android.view.View;

import com.zallabex.stock.StockChartActivity;

public class StockChartCloseListener implements View.OnClickListener {

    final StockChartActivity activity;

    public StockChartCloseListener(StockChartActivity activity) {

        this.activity = activity;
    }


    @Override
    public void onClick(View v) {

        activity.finish();
    }
}

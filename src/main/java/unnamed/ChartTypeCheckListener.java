/*
 * Switches the detail screen's chart type when a different chart radio button is checked.
 */
package unnamed;

import android.view.View;
import android.widget.RadioGroup;

import com.zallabex.stock.StockDetailsActivity;
import com.zallabex.stock.widget.chart.ChartType;

public class ChartTypeCheckListener implements RadioGroup.OnCheckedChangeListener {
    final StockDetailsActivity activity;

    public ChartTypeCheckListener(StockDetailsActivity stockDetailsActivity) {
        this.activity = stockDetailsActivity;

    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The checked button id is looked up in the chart type table and the result is stored on
        // the presentation model. The progress bar is then made visible.
        StockDetailsActivity.getPresentationModel(activity).setChartType((ChartType) StockDetailsActivity.getChartTypes().get(checkedId));
        activity.mProgressBar.setVisibility(View.VISIBLE);
    }
}

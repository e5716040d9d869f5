/*
 * Receives minute chart data for the chart screen and pushes it into the chart. Each listener
 * remembers the chart type it was created for and whether a progress bar was shown. On a response
 * it hides that bar and updates the no-data warning. It then drops the data if the screen has
 * since switched chart type; otherwise it adjusts the buy/sell selector, stores the items and
 * refreshes the chart.
 */
package unnamed;

import android.view.View;

import com.android.volley.Response;
import com.zallabex.stock.StockChartActivity;
import com.zallabex.stock.network.model.Stock;
import com.zallabex.stock.network.model.StockMinuteChartItem;
import com.zallabex.stock.widget.chart.ChartType;

import java.util.ArrayList;
import java.util.Collections;

public class MinuteChartListener implements Response.Listener<StockMinuteChartItem[]> {
    final StockChartActivity activity;
    final boolean showProgress;
    final ChartType chartType;

    public MinuteChartListener(StockChartActivity stockChartActivity, boolean showProgress, ChartType chartType) {
        this.activity = stockChartActivity;
        this.showProgress = showProgress;
        this.chartType = chartType;
    }

    @Override
    public void onResponse(StockMinuteChartItem[] chartItems) {
        showChartData(chartItems);
    }

    public void showChartData(StockMinuteChartItem[] response) {
        if (showProgress) {
            activity.mProgressBar.setVisibility(View.INVISIBLE);
        }

        // The warning is hidden when data arrived or listedState is 1 or 0. For example, an empty
        // array with listedState 2 shows it. This runs before the chart type check, so a stale
        // response still sets the warning.
        if ((response != null && response.length != 0) || activity.listedState == 1 || activity.listedState == 0)
            activity.noDataWarning.setVisibility(View.GONE);
        else activity.noDataWarning.setVisibility(View.VISIBLE);

        // ignore responses for a chart type that is no longer selected
        if (StockChartActivity.getChartType(activity) != chartType) return;

        if (StockChartActivity.getChartType(activity) == ChartType.OneDayMinutes) {
            // For the one-day chart, the selector is shown only for non-index SH_SZ stocks and is
            // otherwise left as it was.
            if (!activity.indexFlag && activity.marketType == Stock.MarketType.SH_SZ) {
                activity.buysellSelectorContainer.setVisibility(View.VISIBLE);
            }
        } else {
            activity.buysellSelectorContainer.setVisibility(View.GONE);
        }

        // A null response becomes an empty list, so the chart is still given a list to refresh
        // with.
        ArrayList<StockMinuteChartItem> items = new ArrayList<>(response != null ? response.length : 0);
        if (response != null) Collections.addAll(items, response);
        StockChartActivity.assignMinuteItems(activity, items);
        StockChartActivity.refreshMinuteChart(activity);
    }
}

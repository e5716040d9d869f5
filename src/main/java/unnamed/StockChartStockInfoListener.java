/*
 * Loads stock info into the chart screen. It stores the stock, shows it, redraws the chart that
 * matches the current chart type and sets the buy/sell selector's visibility.
 */
package unnamed;

import android.view.View;

import com.android.volley.Response;
import com.zallabex.stock.StockChartActivity;
import com.zallabex.stock.network.model.Stock;
import com.zallabex.stock.widget.chart.ChartType;

public class StockChartStockInfoListener implements Response.Listener<Stock> {

    final StockChartActivity activity;

    public StockChartStockInfoListener(StockChartActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onResponse(Stock response) {

        applyStockInfo(response);
    }


    public void applyStockInfo(Stock info) {

        // Assigning first matters, because the later getStock calls read this stored stock.
        StockChartActivity.assignStock(activity, info);
        activity.showStock(info);
        // Both minute chart types refresh the minute chart; daily, weekly and monthly candles
        // refresh the candle chart.
        if (StockChartActivity.getChartType(activity) == ChartType.OneDayMinutes || StockChartActivity.getChartType(activity) == ChartType.FiveDaysMinutes)
            StockChartActivity.refreshMinuteChart(activity);
        else
            StockChartActivity.refreshCandleChart(activity);

        // Under OneDayMinutes the selector is shown only for a non-index SH_SZ stock and is
        // otherwise left as it was; every other chart type hides it.
        if (StockChartActivity.getChartType(activity) == ChartType.OneDayMinutes) {
            if (!StockChartActivity.getStock(activity).isIndex && StockChartActivity.getStock(activity).marketType() == Stock.MarketType.SH_SZ)
                activity.buysellSelectorContainer.setVisibility(View.VISIBLE);
        } else
            activity.buysellSelectorContainer.setVisibility(View.GONE);
    }
}

/*
 * Turns a market-data response into the candle chart. It hides the loading bar, decides on the
 * no-data warning, stamps the current date, filters out incomplete candles and hands the rest to
 * StockChartActivity.
 */
package unnamed;

import android.view.View;

import com.android.volley.Response;
import com.zallabex.stock.R;
import com.zallabex.stock.StockChartActivity;
import com.zallabex.stock.network.model.StockMarketData;
import com.zallabex.stock.utils.DateUtils;
import com.zallabex.stock.utils.ViewUtils;

import java.util.ArrayList;
import java.util.Date;

public class StockChartMarketDataListener implements Response.Listener<StockMarketData[]> {

    final StockChartActivity activity;

    final boolean showLoading;

    public StockChartMarketDataListener(StockChartActivity activity, boolean showLoading) {

        this.activity = activity;
        this.showLoading = showLoading;
    }

    @Override
    public void onResponse(StockMarketData[] response) {

        showMarketData(response);
    }


    public void showMarketData(StockMarketData[] datas) {

        if (showLoading) {
            activity.mProgressBar.setVisibility(View.INVISIBLE);
        }

        // The warning shows only when the data is null or empty and listedState is neither 0 nor
        // 1. For example, empty data with listedState 2 shows it, while empty data with
        // listedState 1 hides it.
        if ((datas == null || datas.length == 0)
                && (activity.listedState != 1 && activity.listedState != 0)) {

            activity.noDataWarning.setVisibility(View.VISIBLE);
        } else {
            activity.noDataWarning.setVisibility(View.GONE);
        }

        ViewUtils.setTextForView(activity, R.id.stock_chart_time, DateUtils.shortDateString(new Date()));
        ArrayList<StockMarketData> markets = new ArrayList<StockMarketData>(datas == null ? 0 : datas.length);
        if (datas != null) {
            // Any candle with a zero open, close, low or high is skipped, so a null or all-invalid
            // response leaves an empty list.
            for (StockMarketData data : datas) {
                // 过滤掉部分无效数据
                if (data.open == 0 || data.close == 0 || data.low == 0 || data.high == 0)
                    continue;

                markets.add(data);
            }
        }

        activity.buysellSelectorContainer.setVisibility(View.GONE);
        StockChartActivity.assignCandleItems(activity, markets);
        StockChartActivity.refreshCandleChart(activity);
        // The title uses the last kept candle, and only when one exists, so get(size - 1) never
        // runs on an empty list.
        if (markets.size() > 0)
            StockChartActivity.showCandleTitle(activity, markets.get(markets.size() - 1));
    }
}

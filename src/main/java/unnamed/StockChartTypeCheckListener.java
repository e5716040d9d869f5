/*
 * Maps the chart-type radio buttons to chart types and asks StockChartActivity to switch, so
 * checking a button redraws the chart in that mode.
 */
package unnamed;

import android.widget.RadioGroup;

import com.zallabex.stock.R;
import com.zallabex.stock.StockChartActivity;
import com.zallabex.stock.widget.chart.ChartType;

public class StockChartTypeCheckListener implements RadioGroup.OnCheckedChangeListener {

    final StockChartActivity activity;

    public StockChartTypeCheckListener(StockChartActivity activity) {

        this.activity = activity;
    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

        // Five ids map to one-day minutes, five-day minutes and daily, weekly and monthly candles.
        // Any other id, such as -1 when the group is cleared, falls back to one-day minutes.
        switch (checkedId) {
            case R.id.stock_chart_type_minutes:
                StockChartActivity.changeChartType(activity, ChartType.OneDayMinutes);
                break;
            case R.id.stock_chart_type_five_days_minutes:
                StockChartActivity.changeChartType(activity, ChartType.FiveDaysMinutes);
                break;
            case R.id.stock_chart_type_daily_candle:
                StockChartActivity.changeChartType(activity, ChartType.DailyCandle);
                break;
            case R.id.stock_chart_type_weekly_candle:
                StockChartActivity.changeChartType(activity, ChartType.WeeklyCandle);
                break;
            case R.id.stock_chart_type_monthly_candle:
                StockChartActivity.changeChartType(activity, ChartType.MonthlyCandle);
                break;
            default:
                // 默认是打开分时图
                StockChartActivity.changeChartType(activity, ChartType.OneDayMinutes);
        }
    }
}

/*
 * Maps the five chart type radio button ids to their chart types in a SparseArray keyed by view
 * id.
 */
package unnamed;

import android.util.SparseArray;

import com.zallabex.stock.R;
import com.zallabex.stock.widget.chart.ChartType;

public final class ChartTypeMap extends SparseArray<ChartType> {

    {
        // The instance initializer fills the table, so each new instance starts with all five
        // entries.
        put(R.id.stock_chart_type_minutes, ChartType.OneDayMinutes);
        put(R.id.stock_chart_type_five_days_minutes, ChartType.FiveDaysMinutes);
        put(R.id.stock_chart_type_daily_candle, ChartType.DailyCandle);
        put(R.id.stock_chart_type_weekly_candle, ChartType.WeeklyCandle);
        put(R.id.stock_chart_type_monthly_candle, ChartType.MonthlyCandle);
    }
}

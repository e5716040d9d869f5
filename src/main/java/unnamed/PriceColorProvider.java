/*
 * Gives each chart data point a color chosen by the sign of its value.
 */
package unnamed;

import android.graphics.Color;

import com.zallabex.stock.StockDetailsActivity;
import com.zallabex.stock.widget.chart.series.DataPoint;
import com.zallabex.stock.widget.chart.series.DataPointInterface;
import com.zallabex.stock.widget.chart.series.ValueDependentColor;

public class PriceColorProvider implements ValueDependentColor {
    final StockDetailsActivity activity;

    public PriceColorProvider(StockDetailsActivity stockDetailsActivity) {
        this.activity = stockDetailsActivity;

    }

    @Override
    public int get(DataPointInterface dataPoint) {
        return colorForValue((DataPoint) dataPoint);
    }

    public int colorForValue(DataPoint point) {
        // Y above zero gets the first color, and zero or below gets the second; for example, Y = 0
        // takes the second. The point must be a DataPoint, as get casts it.
        return point.getY() > 0 ? Color.parseColor("#e74524") : Color.parseColor("#0f9920");
    }
}

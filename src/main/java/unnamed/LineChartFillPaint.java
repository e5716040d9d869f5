/*
 * Paint preset to FILL style for a line chart entry; color and every other setting keep Paint's
 * defaults here.
 */
package unnamed;

import android.graphics.Paint;

import com.zallabex.stock.widget.chart.entry.LineChartEntry;

public class LineChartFillPaint extends Paint
{
    final LineChartEntry entry;
    public LineChartFillPaint(LineChartEntry lineChartEntry)
    {
        this.entry = lineChartEntry;
        setStyle(Paint.Style.FILL);
    }
}

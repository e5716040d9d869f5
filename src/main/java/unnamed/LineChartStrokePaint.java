/*
 * Paint preset for a line chart's line: stroke style with the given width and color, round joins
 * so corners between segments aren't sharp, and anti-aliasing on. The width and color are also
 * kept in fields.
 */
package unnamed;

import android.graphics.Paint;

import com.zallabex.stock.widget.chart.entry.LineChartEntry;

public class LineChartStrokePaint extends Paint
{
    final LineChartEntry entry;
    final float strokeWidth;
    final int color;
    public LineChartStrokePaint(LineChartEntry lineChartEntry, float mStrokeWidth, int color)
    {
        this.entry = lineChartEntry;
        this.strokeWidth = mStrokeWidth;
        this.color = color;
        setStrokeWidth(strokeWidth);
        setColor(color);
        setStyle(Paint.Style.STROKE);
        setStrokeJoin(Paint.Join.ROUND);
        setAntiAlias(true);
    }
}

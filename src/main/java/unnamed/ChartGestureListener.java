/*
 * Turns touch gestures on a ChartView into chart actions: a long press switches highlighting on
 * and highlights the touched point, and a tap notifies the view's listener and hands the
 * coordinates to every chart, redrawing the view only when at least one chart reports a change.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.zallabex.stock.widget.chart.ChartView;
import com.zallabex.stock.widget.chart.entry.ChartEntry;

public class ChartGestureListener extends GestureDetector.SimpleOnGestureListener
{
    final ChartView chartView;
    public ChartGestureListener(ChartView chartView)
    {
        this.chartView = chartView;
    }

    @Override
    public void onLongPress(MotionEvent e)
    {
        ChartView.setHighlightActive(chartView, true);
        chartView.highlightAt(e);
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e)
    {
        if (ChartView.getListener(chartView) != null)
        {
            ChartView.getListener(chartView).onClicked();
        }

        boolean needUpdate = false;

        // every chart gets the tap, even after one has already handled it
        for (int i = 0; i < ChartView.getCharts(chartView).size(); i++)
        {
            if (ChartView.getCharts(chartView).get(i).chartSingleTap(e.getX(), e.getY()))
            {
                needUpdate = true;
            }
        }

        if (needUpdate)
        {
            chartView.invalidate();
        }
        // Returning false reports the tap as not consumed by this method.
        return false;
    }
}

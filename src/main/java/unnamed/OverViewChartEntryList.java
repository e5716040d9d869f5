/*
 * A chart entry list that starts out holding one element, the given overview line chart, and keeps
 * the fragment and chart as fields. Further entries can be added with the usual ArrayList methods.
 */
package unnamed;

import com.zallabex.stock.fragment.OverViewFragment;
import com.zallabex.stock.widget.chart.entry.ChartEntry;
import com.zallabex.stock.widget.chart.entry.OverViewLineChart;

import java.util.ArrayList;

public class OverViewChartEntryList extends ArrayList<ChartEntry> {
    final OverViewFragment fragment;
    final OverViewLineChart chart;

    public OverViewChartEntryList(OverViewFragment fragment, OverViewLineChart chart) {
        this.fragment = fragment;
        this.chart = chart;
        add(chart);
    }
}

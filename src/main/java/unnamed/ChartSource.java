package unnamed;

import com.zallabex.stock.account.fragment.OverViewFragment;
import com.zallabex.stock.widget.chart.entry.ChartEntry;
import com.zallabex.stock.widget.chart.entry.OverViewLineChart;

import java.util.ArrayList;

/**
 * The chart entry list of the overview chart: the net worth line is its only item.
 */
public class ChartSource extends ArrayList<ChartEntry> {
    final OverViewFragment.OverviewUpdater updater;
    final OverViewLineChart chart;

    public ChartSource(OverViewFragment.OverviewUpdater updater, OverViewLineChart chart) {
        this.updater = updater;
        this.chart = chart;
        add(chart);
    }
}

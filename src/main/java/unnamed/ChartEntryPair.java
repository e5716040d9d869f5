/*
 * A two-element list of chart entries that also keeps the header view and both line entries as
 * fields, filled once in the constructor.
 */
package unnamed;

import com.zallabex.stock.widget.GroupDetailHeaderView;
import com.zallabex.stock.widget.chart.entry.ChartEntry;
import com.zallabex.stock.widget.chart.entry.LineChartEntry;

import java.util.ArrayList;

public class ChartEntryPair extends ArrayList<ChartEntry> {
    final GroupDetailHeaderView headerView;
    final LineChartEntry firstEntry;
    final LineChartEntry secondEntry;

    public ChartEntryPair(GroupDetailHeaderView headerView, LineChartEntry firstEntry, LineChartEntry secondEntry) {
        this.headerView = headerView;
        this.firstEntry = firstEntry;
        this.secondEntry = secondEntry;
        // The fields are assigned before the adds, so index 0 is always firstEntry and index 1
        // secondEntry.
        this.add(this.firstEntry);
        this.add(this.secondEntry);
    }
}

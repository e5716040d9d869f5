/*
 * A two-element list of chart entries. It holds first at index 0 and second at index 1, and also
 * keeps both as fields, so it can be passed wherever a list of chart entries is needed.
 */
package unnamed;

import com.zallabex.stock.ComparisonActivity;
import com.zallabex.stock.widget.chart.entry.ChartEntry;

import java.util.ArrayList;

public class ComparisonChartEntryPair extends ArrayList<ChartEntry>
{
	final ComparisonActivity activity;
	
	final ChartEntry first;
	final ChartEntry second;
	
	public ComparisonChartEntryPair(ComparisonActivity activity, ChartEntry first, ChartEntry second)
	{
		super();
		this.activity = activity;
		
		this.first = first;
		this.second = second;
		
		this.add(first);
		this.add(second);
	}
}

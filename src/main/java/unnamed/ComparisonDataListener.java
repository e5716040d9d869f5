/*
 * Turns a comparison response into screen updates. It first draws both series on the chart, then
 * takes the last point of each series as its return percentage and passes both returns, with the
 * index name, to the activity.
 */
package unnamed;

import com.android.volley.Response;
import com.zallabex.stock.ComparisonActivity;
import com.zallabex.stock.network.model.Comparison;

public class ComparisonDataListener implements Response.Listener<Comparison>
{
	final ComparisonActivity activity;
	
	public ComparisonDataListener(ComparisonActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onResponse(Comparison comparison)
	{
		showComparison(comparison);
	}
	
	public void showComparison(Comparison comparison)
	{
		ComparisonActivity.updateChart(activity, comparison.indexPercent, comparison.netReturnPercent);
					
		// The last value is scaled by 100. For example, a final value of 0.125 becomes 12.5, and
		// an empty series leaves the return at 0.
		float indexReturn = 0;
		if (comparison.indexPercent.length > 0)
		{
			indexReturn = comparison.indexPercent[comparison.indexPercent.length-1].value * 100;
		}
		
		float netReturn = 0;
		if (comparison.netReturnPercent.length > 0)
		{
			netReturn = comparison.netReturnPercent[comparison.netReturnPercent.length-1].value * 100;
		}
		
		ComparisonActivity.updateIndexValues(activity, indexReturn, netReturn, comparison.indexName);
	}
	
}

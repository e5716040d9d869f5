/*
 * Applies followed-comparison results. It visits the array in order and calls updateComparison for
 * each entry whose followCompare is not null, so entries without one are skipped and an empty
 * array changes nothing.
 */
package unnamed;

import com.android.volley.Response;
import com.zallabex.stock.ComparisonActivity;
import com.zallabex.stock.network.model.Comparison;

public class ComparisonFollowListener implements Response.Listener<Comparison[]>
{
	final ComparisonActivity activity;
	
	public ComparisonFollowListener(ComparisonActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onResponse(Comparison[] followComparisons)
	{
		followComparisons(followComparisons);
	}
	
	public void followComparisons(Comparison[] followComparisons)
	{
		for (Comparison followComparison : followComparisons)
		{
			Comparison.Compare follow = followComparison.followCompare;
			if (follow != null)
				ComparisonActivity.updateCompare(activity, follow);
		}
	}
}

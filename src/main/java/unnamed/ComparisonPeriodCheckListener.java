/*
 * Maps the checked period radio button to the number passed to loadChartByPeriod. The buttons give
 * 7, 30, 90, 180, 365 and 18250.
 */
package unnamed;

import android.widget.RadioGroup;

import com.zallabex.stock.ComparisonActivity;
import com.zallabex.stock.R;

public class ComparisonPeriodCheckListener implements RadioGroup.OnCheckedChangeListener
{
	final ComparisonActivity activity;
	
	public ComparisonPeriodCheckListener(ComparisonActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId)
	{
		switch (checkedId)
		{
			// The 1-day button also checks the default radio before loading with 7.
			case R.id.btn_1day:
				group.check(ComparisonActivity.getDefaultRadio(activity).getId());
				ComparisonActivity.loadChartByPeriod(activity, 7);
				break;
			case R.id.btn_5day:
				ComparisonActivity.loadChartByPeriod(activity, 30);
				break;
			case R.id.btn_1month:
				ComparisonActivity.loadChartByPeriod(activity, 90);
				break;
			case R.id.btn_1year:
				ComparisonActivity.loadChartByPeriod(activity, 180);
				break;
			case R.id.btn_current_year:
				ComparisonActivity.loadChartByPeriod(activity, 365);
				break;
			case R.id.btn_all:
				ComparisonActivity.loadChartByPeriod(activity, 18250);
				break;
			// Any unmatched id falls back to 7, the same value the 1-day button uses.
			default:
				ComparisonActivity.loadChartByPeriod(activity, 7);
				break;
		}
	}
}

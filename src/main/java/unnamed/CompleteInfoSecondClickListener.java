/*
 * Forwards a click on an injector-bound view to the activity's onClick. The debouncing base class
 * invokes doClick and drops repeat clicks until its posted re-enable runs.
 */
package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.zallabex.stock.CompleteInfoActivity;
import com.zallabex.stock.CompleteInfoActivity$$ViewInjector;

public class CompleteInfoSecondClickListener extends DebouncingOnClickListener
{
	final CompleteInfoActivity$$ViewInjector injector;
	final CompleteInfoActivity activity;
	
	public CompleteInfoSecondClickListener(CompleteInfoActivity$$ViewInjector injector, CompleteInfoActivity activity)
	{
		super();
		this.injector = injector;
		this.activity = activity;
	}

	@Override
	public void doClick(View view)
	{
		activity.onClick(view);
	}
	
}

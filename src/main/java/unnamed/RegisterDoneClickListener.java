/*
 * Connects one RegisterActivity view, bound by RegisterActivity$$ViewInjector, to the activity's
 * onClick. The clicked view is passed on unchanged.
 */
package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.zallabex.stock.RegisterActivity;
import com.zallabex.stock.RegisterActivity$$ViewInjector;

/**
 * A third debounced binding. Repeat clicks are dropped before onClick is reached.
 */
public class RegisterDoneClickListener extends DebouncingOnClickListener {

	final RegisterActivity$$ViewInjector injector;
	final RegisterActivity target;

	public RegisterDoneClickListener(RegisterActivity$$ViewInjector injector, RegisterActivity target) {
		this.injector = injector;
		this.target = target;
	}

	/**
	 * Runs only for clicks that the debouncing base lets through.
	 */
	@Override public void doClick(View view) {
		target.onClick(view);
	}
}

package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.zallabex.stock.Register3rdPartyActivity;
import com.zallabex.stock.Register3rdPartyActivity$$ViewInjector;

/**
 * A second debounced binding to the same onClick, so each bound view gets its own listener
 * instance.
 */
public class Register3rdPartyResendClickListener extends DebouncingOnClickListener {

	final Register3rdPartyActivity$$ViewInjector injector;
	final Register3rdPartyActivity target;

	public Register3rdPartyResendClickListener(Register3rdPartyActivity$$ViewInjector injector, Register3rdPartyActivity target) {
		this.injector = injector;
		this.target = target;
	}

	/**
	 * The clicked view is passed through so a single onClick can serve several bound views.
	 */
	@Override public void doClick(View view) {
		target.onClick(view);
	}
}

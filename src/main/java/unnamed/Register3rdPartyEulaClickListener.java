package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.zallabex.stock.Register3rdPartyActivity;
import com.zallabex.stock.Register3rdPartyActivity$$ViewInjector;

/**
 * Butter Knife click binding: the debouncing base drops rapid repeat clicks, then doClick forwards
 * to the activity's onClick.
 */
public class Register3rdPartyEulaClickListener extends DebouncingOnClickListener {

	final Register3rdPartyActivity$$ViewInjector injector;
	final Register3rdPartyActivity target;

	public Register3rdPartyEulaClickListener(Register3rdPartyActivity$$ViewInjector injector, Register3rdPartyActivity target) {
		this.injector = injector;
		this.target = target;
	}

	@Override public void doClick(View view) {
		target.onClick(view);
	}
}

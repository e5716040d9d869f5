package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.zallabex.stock.Register3rdPartyActivity;
import com.zallabex.stock.Register3rdPartyActivity$$ViewInjector;

/**
 * A third debounced binding that forwards to the activity's shared onClick with the clicked view.
 */
public class Register3rdPartyDoneClickListener extends DebouncingOnClickListener {

	final Register3rdPartyActivity$$ViewInjector injector;
	final Register3rdPartyActivity target;

	public Register3rdPartyDoneClickListener(Register3rdPartyActivity$$ViewInjector injector, Register3rdPartyActivity target) {
		this.injector = injector;
		this.target = target;
	}

	@Override public void doClick(View view) {
		target.onClick(view);
	}
}

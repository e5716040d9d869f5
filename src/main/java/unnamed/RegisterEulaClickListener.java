package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.zallabex.stock.RegisterActivity;
import com.zallabex.stock.RegisterActivity$$ViewInjector;

/**
 * Butter Knife debounced click binding that forwards the clicked view to the activity's shared
 * onClick.
 */
public class RegisterEulaClickListener extends DebouncingOnClickListener {

	final RegisterActivity$$ViewInjector injector;
	final RegisterActivity target;

	public RegisterEulaClickListener(RegisterActivity$$ViewInjector injector, RegisterActivity target) {
		this.injector = injector;
		this.target = target;
	}

	@Override public void doClick(View view) {
		target.onClick(view);
	}
}

package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.zallabex.stock.RegisterActivity;
import com.zallabex.stock.RegisterActivity$$ViewInjector;

/**
 * A second binding to onClickOtherLogin, so each bound view has its own debounced listener.
 */
public class RegisterQqClickListener extends DebouncingOnClickListener {

	final RegisterActivity$$ViewInjector injector;
	final RegisterActivity target;

	public RegisterQqClickListener(RegisterActivity$$ViewInjector injector, RegisterActivity target) {
		this.injector = injector;
		this.target = target;
	}

	@Override public void doClick(View view) {
		target.onClickOtherLogin(view);
	}
}

package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.zallabex.stock.RegisterActivity;
import com.zallabex.stock.RegisterActivity$$ViewInjector;

/**
 * A third binding to onClickOtherLogin. Rapid repeat clicks are dropped by the debouncing base.
 */
public class RegisterWeiboClickListener extends DebouncingOnClickListener {

	final RegisterActivity$$ViewInjector injector;
	final RegisterActivity target;

	public RegisterWeiboClickListener(RegisterActivity$$ViewInjector injector, RegisterActivity target) {
		this.injector = injector;
		this.target = target;
	}

	@Override public void doClick(View view) {
		target.onClickOtherLogin(view);
	}
}

package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.zallabex.stock.RegisterActivity;
import com.zallabex.stock.RegisterActivity$$ViewInjector;

/**
 * Debounced Butter Knife binding that routes the click to onClickOtherLogin instead of onClick.
 */
public class RegisterWechatClickListener extends DebouncingOnClickListener {

	final RegisterActivity$$ViewInjector injector;
	final RegisterActivity target;

	public RegisterWechatClickListener(RegisterActivity$$ViewInjector injector, RegisterActivity target) {
		this.injector = injector;
		this.target = target;
	}

	@Override public void doClick(View view) {
		target.onClickOtherLogin(view);
	}
}

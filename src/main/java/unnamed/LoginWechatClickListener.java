/*
 * Forwards a debounced tap, with its view unchanged, to LoginActivity.onClickOtherLogin;
 * LoginQqClickListener and LoginWeiboClickListener call that same method, so only the view tells
 * their taps apart.
 */
package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.zallabex.stock.LoginActivity;
import com.zallabex.stock.LoginActivity$$ViewInjector;

public class LoginWechatClickListener extends DebouncingOnClickListener {
    final LoginActivity$$ViewInjector injector;
    final LoginActivity activity;

    public LoginWechatClickListener(LoginActivity$$ViewInjector injector, LoginActivity activity) {
        this.injector = injector;
        this.activity = activity;
    }

    /**
     * Taps pass through DebouncingOnClickListener, which drops rapid repeats, then reach the
     * other-login handler.
     */
    @Override
    public void doClick(View v) {
        activity.onClickOtherLogin(v);
    }
}

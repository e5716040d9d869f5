/*
 * Applies a successful bind response. The bound account value is recorded in the current user's
 * provider map under the provider's value, and the user is stored back in the app context. The raw
 * response object is then passed on to the wrapped listener.
 */
package unnamed;

import com.android.volley.Response;
import com.zallabex.stock.AppContext;
import com.zallabex.stock.network.ApiParams;
import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.network.model.User;

/**
 * 绑定第三方登录账户
 */

public class LoginProviderBindListener implements Response.Listener<Object> {

    final HttpManager manager;
    final ApiParams.LoginProvider provider;
    final String value;
    final Response.Listener listener;

    public LoginProviderBindListener(HttpManager manager,
                                     ApiParams.LoginProvider provider, String value,
                                     Response.Listener listener) {
        this.manager = manager;
        this.provider = provider;
        this.value = value;
        this.listener = listener;
    }

    public void onResponse(Object object) {
        User user = AppContext.INSTANCE.getUser();
        // An existing entry for the same provider is overwritten by the new value.
        user.providers.put(provider.getValue(), value);
        AppContext.INSTANCE.setUser(user);
        listener.onResponse(object);
    }
}

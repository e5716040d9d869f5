/*
 * Applies a successful unbind response. The provider's entry in the current user's provider map is
 * set to null and the user is stored back. The wrapped listener then gets that updated current
 * user, not the server response.
 */
package unnamed;

import com.android.volley.Response;
import com.zallabex.stock.AppContext;
import com.zallabex.stock.network.ApiParams;
import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.network.model.User;

/**
 * 解绑第三方账户成功的回调器
 */
public class LoginProviderUnbindListener implements Response.Listener<Object> {

    final HttpManager manager;
    final ApiParams.LoginProvider provider;
    final Response.Listener listener;

    public LoginProviderUnbindListener(HttpManager manager,
                                       ApiParams.LoginProvider provider,
                                       Response.Listener listener) {
        this.manager = manager;
        this.provider = provider;
        this.listener = listener;
    }

    public void onResponse(Object object) {
        User user = AppContext.INSTANCE.getUser();
        // The entry is written with put and a null value; it is not removed from the map.
        user.providers.put(provider.getValue(), null);
        AppContext.INSTANCE.setUser(user);
        listener.onResponse(user);
    }
}

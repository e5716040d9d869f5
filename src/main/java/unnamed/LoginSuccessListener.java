/*
 * Completes a login. The response is cast to a User, and the app context clears the new-tips count
 * when needed. The user is then stored as current, the login broadcast is sent, and only then is
 * the user delivered to the wrapped listener.
 */
package unnamed;

import com.android.volley.Response;
import com.zallabex.stock.AppContext;
import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.network.model.User;

/**
 * 回调Response.Listener<T>
 */
public class LoginSuccessListener implements Response.Listener {

    final HttpManager manager;
    final Response.Listener listener;

    public LoginSuccessListener(HttpManager manager, Response.Listener listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @SuppressWarnings("unchecked")
    public void onResponse(Object object) {
        // A response that is not a User throws ClassCastException here, before any app state
        // changes.
        handleLogin((User)object);
    }

    public void handleLogin(User user) {
        AppContext.INSTANCE.clearNewTipsCountIfNeed(user);
        AppContext.INSTANCE.setUser(user);
        AppContext.INSTANCE.sendBroadcast("com.zallabex.stock.broadcast.login");

        // Deliver the response.
        listener.onResponse(user);
    }
}

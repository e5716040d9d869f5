/*
 * Completes a registration. The response is cast to a User and stored as the app's current user.
 * The register broadcast is then sent, and the same user is delivered to the wrapped listener.
 */
package unnamed;

import com.android.volley.Response;
import com.zallabex.stock.AppContext;
import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.network.model.User;

/**
 * 注册成功的回调
 */
public class RegisterSuccessListener implements Response.Listener {

    final HttpManager manager;
    final Response.Listener listener;

    public RegisterSuccessListener(HttpManager manager, Response.Listener listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @SuppressWarnings("unchecked")
    public void onResponse(Object rawResponse) {
        handleRegister((User)rawResponse);
    }

    public void handleRegister(User user) {
        // Unlike the login listeners, no new-tips clearing happens before the user is stored.
        AppContext.INSTANCE.setUser(user);
        AppContext.INSTANCE.sendBroadcast("com.zallabex.stock.broadcast.register");

        // Deliver the response.
        listener.onResponse(user);
    }
}

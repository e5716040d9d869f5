/*
 * Completes a logout. The app context's current user is set to null and the logout broadcast is
 * sent. The response, cast to User, is then passed to the wrapped listener.
 */
package unnamed;

import com.android.volley.Response;
import com.zallabex.stock.AppContext;
import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.network.model.User;

/**
 * 回调可以返回user数据的
 */
public class LogoutListener implements Response.Listener {

    final HttpManager manager;
    final Response.Listener listener;

    public LogoutListener(HttpManager manager, Response.Listener listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @SuppressWarnings("unchecked")
    public void onResponse(Object object) {
        handleLogout((User)object);
    }

    public void handleLogout(User user) {
        // The user in the response is never stored; it is only forwarded after the session is
        // cleared.
        AppContext.INSTANCE.setUser(null);
        AppContext.INSTANCE.sendBroadcast("com.zallabex.stock.broadcast.logout");

        // Deliver the response.
        listener.onResponse(user);
    }
}

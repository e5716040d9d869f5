/*
 * Completes a login. The response is cast to a User and the app context clears the new-tips count
 * when needed. The user is then stored as current and the login broadcast is sent, after which the
 * same user is delivered to the wrapped listener.
 */
package unnamed;

import com.android.volley.Response;
import com.zallabex.stock.AppContext;
import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.network.model.User;

/**
 * 登录后清理提示数并发送登录广播
 */
public class LoginTipsListener implements Response.Listener {

    final HttpManager manager;
    final Response.Listener listener;

    public LoginTipsListener(HttpManager manager, Response.Listener listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @SuppressWarnings("unchecked")
    public void onResponse(Object rawResponse) {
        // A non-User response throws ClassCastException here, before any app state changes.
        handleLoginWithTips((User)rawResponse);
    }

    public void handleLoginWithTips(User user) {
        AppContext.INSTANCE.clearNewTipsCountIfNeed(user);
        AppContext.INSTANCE.setUser(user);
        AppContext.INSTANCE.sendBroadcast("com.zallabex.stock.broadcast.login");

        // Deliver the response.
        listener.onResponse(user);
    }
}

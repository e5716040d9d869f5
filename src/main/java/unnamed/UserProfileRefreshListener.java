/*
 * Handles a fetched user profile. If someone is logged in and the profile belongs to the current
 * user, the fetched user replaces the stored one and a profile-changed broadcast goes out. In
 * every case the fetched user is then delivered to the wrapped listener.
 */
package unnamed;

import com.android.volley.Response;
import com.zallabex.stock.AppContext;
import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.network.model.User;

/**
 * 回调Listener的 onResponse()
 * 本类只会调用一个回调方法
 */
public class UserProfileRefreshListener implements Response.Listener {

    final HttpManager manager;
    final String userId;
    final Response.Listener listener;

    public UserProfileRefreshListener(HttpManager manager,
                                      String userId,
                                      Response.Listener listener) {
        this.manager = manager;
        this.userId = userId;
        this.listener = listener;
    }

    @SuppressWarnings("unchecked")
    public void onResponse(Object rawResponse) {
        refreshCurrentUser((User)rawResponse);
    }

    /**
     * Refresh the current user data and deliver the response.
     */
    public void refreshCurrentUser(User user) {
        final AppContext app = AppContext.INSTANCE;
        // isLogin is checked first, so getUser().id is read only while logged in. The match uses
        // the userId given at construction, not the id in the response.
        if (app.isLogin() && app.getUser().id.equals(userId)) {
            // Copies the current token onto the fetched user before it replaces the stored one, so
            // the stored user keeps the session token.
            user.accessToken = app.getToken();
            app.setUser(user);
            app.sendBroadcast("com.zallabex.stock.broadcast.userprofilechanged");
        }

        //Deliver the response.
        listener.onResponse(user);
    }
}

/*
 * Applies an avatar update response: the returned user's avatar is copied onto the app's current
 * user, which is stored back. A profile-changed broadcast is then sent, and only after that does
 * the wrapped listener get the returned user.
 */
package unnamed;

import com.android.volley.Response;
import com.zallabex.stock.AppContext;
import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.network.model.User;

/**
 * 更新头像
 */

public class AvatarUpdateListener implements Response.Listener {

    final HttpManager manager;
    final Response.Listener listener;

    public AvatarUpdateListener(HttpManager manager, Response.Listener listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @SuppressWarnings("unchecked")
    public void onResponse(Object object) {
        updateAvatar((User)object);
    }

    public void updateAvatar(User user) {
        User currentUser = AppContext.INSTANCE.getUser();
        // Only the avatar is taken from the response; every other field of the current user stays
        // as it was.
        currentUser.avatar = user.avatar;
        AppContext.INSTANCE.setUser(currentUser);
        AppContext.INSTANCE.sendBroadcast("com.zallabex.stock.broadcast.userprofilechanged");
        listener.onResponse(user);
    }
}

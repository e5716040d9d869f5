/*
 * Volley listener for a user response on the Me screen. onResponse passes the user to handleUser,
 * which takes no action, so a response leaves the fragment as it was.
 */
package unnamed;

import com.android.volley.Response;
import com.zallabex.stock.fragment.MeFragment;
import com.zallabex.stock.network.model.User;

public class MeUserResponseListener implements Response.Listener<User> {
    final MeFragment fragment;

    public MeUserResponseListener(MeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(User user) {
        handleUser(user);
    }

    public void handleUser(User user){

    }
}

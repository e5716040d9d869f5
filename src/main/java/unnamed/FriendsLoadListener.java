/*
 * Success listener for a friends page: it adds the received users to the activity's list first,
 * then runs the same finish-loading step that the error listener uses.
 */
package unnamed;

import com.android.volley.Response;
import com.zallabex.stock.FriendsActivity;
import com.zallabex.stock.network.model.User;

public class FriendsLoadListener implements Response.Listener<User[]> {
    final FriendsActivity activity;

    public FriendsLoadListener(FriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(User[] users) {
        handleUsers(users);
    }

    public void handleUsers(User[] items) {
        FriendsActivity.accessAddUsers(activity, items);
        FriendsActivity.accessFinishLoading(activity);
    }
}

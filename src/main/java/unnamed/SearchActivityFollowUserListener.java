/*
 * Applies a successful follow-user response to the captured user on the search screen. The user's
 * relationship moves to a followed state, then the search adapter is redrawn, the loading window
 * is closed and a fixed long toast is shown.
 */
package unnamed;

import com.android.volley.Response;
import com.zallabex.stock.SearchActivity;
import com.zallabex.stock.network.model.User;
import com.zallabex.stock.utils.ToastUtils;
import com.zallabex.stock.widget.LoadingWindow;

public class SearchActivityFollowUserListener implements Response.Listener {

    final User user;
    final SearchActivity activity;
    final LoadingWindow loadingWindow;

    public SearchActivityFollowUserListener(SearchActivity activity,
                                            User user,
                                            LoadingWindow loadingWindow) {
        this.activity = activity;
        this.user = user;
        this.loadingWindow = loadingWindow;
    }

    @Override
    public void onResponse(Object response) {
        // The response must be a User for this cast to succeed; its fields are never read.
        handleFollowUser((User) response);
    }

    public void handleFollowUser(User response) {
        // relationships 0, 1 and 2 are left unchanged
        if (user.relationship == User.RELATIONSHIP_SELF ||
                user.relationship == User.RELATIONSHIP_MUTUAL ||
                user.relationship == User.RELATIONSHIP_FOLLOWING) {
            // This early return also skips every UI step below it.
            return;
        }
        // Example: FOLLOWED becomes MUTUAL, while any other value that got past the early return,
        // such as STRANGER, becomes FOLLOWING.
        if (user.relationship == User.RELATIONSHIP_FOLLOWED) {
            user.relationship = User.RELATIONSHIP_MUTUAL;
        } else {
            user.relationship = User.RELATIONSHIP_FOLLOWING;
        }
        SearchActivity.getAdapter(activity).notifyDataSetChanged();
        loadingWindow.dismiss();
        ToastUtils.showLong(activity, "已添加关注");
    }
}

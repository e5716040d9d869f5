/*
 * Applies a successful unfollow-user response to the captured user on the search screen. The
 * user's relationship steps back, then the search adapter is redrawn, the loading window is closed
 * and a fixed long toast is shown.
 */
package unnamed;

import com.android.volley.Response;
import com.zallabex.stock.SearchActivity;
import com.zallabex.stock.network.model.User;
import com.zallabex.stock.utils.ToastUtils;
import com.zallabex.stock.widget.LoadingWindow;

public class SearchActivityUnfollowUserListener implements Response.Listener {

    final User user;
    final SearchActivity activity;
    final LoadingWindow loadingWindow;

    public SearchActivityUnfollowUserListener(SearchActivity activity,
                                              User user,
                                              LoadingWindow loadingWindow) {
        this.activity = activity;
        this.user = user;
        this.loadingWindow = loadingWindow;
    }

    @Override
    public void onResponse(Object response) {
        handleUnfollowUser((User) response);
    }

    public void handleUnfollowUser(User response) {
        // A STRANGER has nothing to undo, so the method returns before any UI update.
        if (user.relationship == User.RELATIONSHIP_STRANGER) {
            return;
        }

        // Example: MUTUAL becomes FOLLOWED, while FOLLOWING or any other value becomes STRANGER.
        user.relationship = user.relationship == User.RELATIONSHIP_MUTUAL ? User.RELATIONSHIP_FOLLOWED : User.RELATIONSHIP_STRANGER;
        SearchActivity.getAdapter(activity).notifyDataSetChanged();
        loadingWindow.dismiss();
        ToastUtils.showLong(activity, "已取消关注");
    }
}

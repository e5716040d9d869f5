/*
 * Marks a search-result user as followed once the follow request succeeds, then refreshes the
 * result list.
 */
package unnamed;

import com.android.volley.Response;
import com.zallabex.stock.SearchResultListActivity;
import com.zallabex.stock.network.model.User;
import com.zallabex.stock.utils.ToastUtils;
import com.zallabex.stock.widget.LoadingWindow;

public class SearchResultListActivityFollowUserListener implements Response.Listener<User> {
    final SearchResultListActivity activity;

    final User user;
    final LoadingWindow loadingWindow;

    public SearchResultListActivityFollowUserListener(SearchResultListActivity activity, User user, LoadingWindow loadingWindow) {

        this.activity = activity;
        this.user = user;
        this.loadingWindow = loadingWindow;
    }


    @Override
    public void onResponse(User response) {

        updateFollowState(response);
    }

    /**
     * Works on the stored user, not on the response argument. A self, mutual or following
     * relationship returns early with no change. FOLLOWED becomes MUTUAL, and any other value
     * becomes FOLLOWING. After that the adapter is notified, a long toast confirms the follow, and
     * the loading window is dismissed.
     */
    public void updateFollowState(User user){

        if (this.user.relationship == User.RELATIONSHIP_SELF
                || this.user.relationship == User.RELATIONSHIP_MUTUAL
                || this.user.relationship == User.RELATIONSHIP_FOLLOWING) {
            return;
        }
        if (this.user.relationship == User.RELATIONSHIP_FOLLOWED) {
            this.user.relationship = User.RELATIONSHIP_MUTUAL;
        } else {
            this.user.relationship = User.RELATIONSHIP_FOLLOWING;
        }
        SearchResultListActivity.getAdapter(activity).notifyDataSetChanged();
        ToastUtils.showLong(activity, "已添加关注");
        loadingWindow.dismiss();
    }
}

/*
 * Click handler for the follow button on a user row in the search results. Unlike the stock and
 * basket handlers, it first checks login through AppContext.INSTANCE. Only a logged-in user gets
 * the follow or unfollow call, chosen by the holder's isFollowing flag.
 */
package unnamed;

import android.view.View;

import com.zallabex.stock.AppContext;
import com.zallabex.stock.SearchActivity;
import com.zallabex.stock.domain.SearchUserItemHolder;
import com.zallabex.stock.network.model.User;

class UserFollowClickListener implements View.OnClickListener {

    final SearchResultsAdapter adapter;
    final SearchUserItemHolder holder;
    final User user;

    UserFollowClickListener(SearchResultsAdapter adapter, SearchUserItemHolder holder, User user) {
        this.adapter = adapter;
        this.holder = holder;
        this.user = user;
    }

    @Override
    public void onClick(View v) {

        AppContext context = AppContext.INSTANCE;
        // The second argument is passed as true; when the check fails, nothing more happens here.
        if (context.isLogin(adapter.activity, true)) {
            if (holder.isFollowing) {
                SearchActivity.unfollowUser(adapter.activity, user);
            } else {
                SearchActivity.followUser(adapter.activity, user);
            }
        }
    }
}

/*
 * Toggles following for one user row in the search results when its follow button is clicked.
 */
package unnamed;

import android.view.View;

import com.zallabex.stock.AppContext;
import com.zallabex.stock.SearchResultListActivity;
import com.zallabex.stock.domain.SearchUserItemHolder;
import com.zallabex.stock.network.model.User;

class SearchUserFollowClickListener implements View.OnClickListener {

    final SearchResultAdapter owner;
    final SearchUserItemHolder holder;
    final User user;

    SearchUserFollowClickListener(SearchResultAdapter
                                          tmp, SearchUserItemHolder holder, User user) {
        this.owner = tmp;
        this.holder = holder;
        this.user = user;
    }

    @Override
    public void onClick(View view) {
        // Nothing happens unless AppContext reports a login for the adapter's activity. The
        // holder's isFollowing flag then picks unfollowUser when already following and followUser
        // otherwise, and both are given the row's user.
        if (AppContext.INSTANCE.isLogin(this.owner.activity, true)) {
            if (holder.isFollowing) {
                SearchResultListActivity.unfollowUser(owner.activity, user);
            } else {
                SearchResultListActivity.followUser(owner.activity, user);
            }
        }
    }
}

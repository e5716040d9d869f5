/*
 * Completes a follow request for one row of the friends list. It re-enables the follow button and
 * copies the server's relationship into the row's user and holder. It then raises the signed-in
 * user's counters, sends the user-profile-changed broadcast and shows a success toast.
 */
package unnamed;

import android.view.View;

import com.android.volley.Response;
import com.zallabex.stock.AppContext;
import com.zallabex.stock.FriendsActivity;
import com.zallabex.stock.R;
import com.zallabex.stock.network.model.User;
import com.zallabex.stock.utils.ToastUtils;

public class FollowSuccessListener implements Response.Listener<User> {
    final FriendsActivity.UserViewHolder holder;
    final View button;
    final User user;

    public FollowSuccessListener(FriendsActivity.UserViewHolder holder, View button, User user) {
        this.holder = holder;
        this.button = button;
        this.user = user;
    }

    @Override
    public void onResponse(User user) {
        onFollowed(user);
    }

    public void onFollowed(User user1) {
        button.setEnabled(true);
        // The response's relationship is copied onto the locally held user, the object the row
        // shows, rather than replacing that object.
        user.relationship = user1.relationship;
        holder.setFollowState(user.relationship);
        if (AppContext.INSTANCE.getUser() != null) {
            // The friend count rises only when the new relationship is mutual; the followings
            // count rises on every success while a user is signed in.
            if (user.relationship == User.RELATIONSHIP_MUTUAL) {
                AppContext.INSTANCE.getUser().friendsCount++;
            }
            AppContext.INSTANCE.getUser().followingsCount++;
        }
        AppContext.INSTANCE.sendBroadcast("com.zallabex.stock.broadcast.userprofilechanged");

        ToastUtils.showShort(holder.activity, R.string.followed_success);
    }
}

/*
 * Applies a confirmed unfollow. It copies the relationship from the returned user into the
 * activity's user, and resets the profile follow button to its follow text and icon. It then flips
 * the checked view, re-enables it and toasts success. It mirrors
 * PersonalHomepageFollowSuccessListener, except that the button text is read through
 * getResources().getString. Toggling waits for the server's reply, so on failure the checked state
 * is unchanged.
 */
package unnamed;

import android.widget.CheckedTextView;

import com.android.volley.Response;
import com.zallabex.stock.PersonalHomepageActivity;
import com.zallabex.stock.R;
import com.zallabex.stock.network.model.User;
import com.zallabex.stock.utils.ToastUtils;

public class PersonalHomepageUnfollowSuccessListener implements Response.Listener {

    final PersonalHomepageActivity activity;
    final CheckedTextView view;

    public PersonalHomepageUnfollowSuccessListener(PersonalHomepageActivity activity, CheckedTextView view){
        super();
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onResponse(Object response) {
        handleUnfollowSuccess((User) response);
    }

    public void handleUnfollowSuccess(User user) {
        PersonalHomepageActivity.getUser(activity).relationship = user.relationship;
        PersonalHomepageActivity.getProfileHolder(activity).followButton.setText(activity.getResources().getString(R.string.attention));
        PersonalHomepageActivity.getProfileHolder(activity).followButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.list_follow_w, 0, 0, 0);
        view.toggle();
        view.setClickable(true);
        ToastUtils.showShort(activity.getApplicationContext(), R.string.cancel_followed_success);
    }

}

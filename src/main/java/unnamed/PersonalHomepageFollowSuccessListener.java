/*
 * Applies a confirmed follow. It copies the relationship from the user the server returned into
 * the activity's user, and switches the profile follow button to its followed text and icon. It
 * then flips the checked view, re-enables it and toasts success. The view is toggled only after
 * the server answers, so on failure its checked state stays as it was. In that case
 * FollowToggleErrorListener only re-enables it.
 */
package unnamed;

import android.widget.CheckedTextView;

import com.android.volley.Response;
import com.zallabex.stock.PersonalHomepageActivity;
import com.zallabex.stock.R;
import com.zallabex.stock.network.model.User;
import com.zallabex.stock.utils.ToastUtils;

public class PersonalHomepageFollowSuccessListener implements Response.Listener {

    final PersonalHomepageActivity activity;
    final CheckedTextView view;

    public PersonalHomepageFollowSuccessListener(PersonalHomepageActivity activity, CheckedTextView view){
        super();
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onResponse(Object response) {
        handleFollowSuccess((User) response);
    }

    public void handleFollowSuccess(User user) {
        PersonalHomepageActivity.getUser(activity).relationship = user.relationship;
        PersonalHomepageActivity.getProfileHolder(activity).followButton.setText(R.string.cancel_followed);
        PersonalHomepageActivity.getProfileHolder(activity).followButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.list_followed_w, 0, 0, 0);
        view.toggle();
        view.setClickable(true);
        ToastUtils.showShort(activity.getApplicationContext(), R.string.followed_success);
    }
}

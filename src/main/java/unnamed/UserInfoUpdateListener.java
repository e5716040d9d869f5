/*
 * Applies a successful profile update. It copies six profile fields from the server's user onto
 * the activity's user, stores that user app-wide, broadcasts a profile-changed action and then
 * shows a success toast.
 */
package unnamed;

import com.android.volley.Response;
import com.zallabex.stock.AppContext;
import com.zallabex.stock.R;
import com.zallabex.stock.UserInfoActivity;
import com.zallabex.stock.network.model.User;
import com.zallabex.stock.utils.ToastUtils;

public class UserInfoUpdateListener implements Response.Listener<User> {

  final UserInfoActivity activity;

  public UserInfoUpdateListener(UserInfoActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onResponse(User user) {
    applyUserInfo(user);
  }

  public void applyUserInfo(User user) {
    // Fields are copied onto the existing user object instead of replacing it, so any field not
    // listed here keeps its current value.
    UserInfoActivity.getUser(activity).username = user.username;
    UserInfoActivity.getUser(activity).headline = user.headline;
    UserInfoActivity.getUser(activity).intro = user.intro;
    UserInfoActivity.getUser(activity).gender = user.gender;
    UserInfoActivity.getUser(activity).province = user.province;
    UserInfoActivity.getUser(activity).city = user.city;
    // The user is stored before the broadcast, so any receiver that reads the stored user sees the
    // new fields.
    AppContext.INSTANCE.setUser(UserInfoActivity.getUser(activity));
    AppContext.INSTANCE.sendBroadcast("com.zallabex.stock.broadcast.userprofilechanged");
    ToastUtils.showShort(activity.getApplicationContext(), R.string.profile_upload_success);
  }
}

/*
 * Handles a successful avatar upload by showing a fixed success toast. onResponse passes to
 * onAvatarUploaded, and the toast text is the same whatever user the server returns.
 */
package unnamed;

import com.android.volley.Response;
import com.zallabex.stock.R;
import com.zallabex.stock.UserInfoActivity;
import com.zallabex.stock.network.model.User;
import com.zallabex.stock.utils.ToastUtils;

public class AvatarUploadListener implements Response.Listener<User> {

  final UserInfoActivity activity;

  public AvatarUploadListener(UserInfoActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onResponse(User result) {
    onAvatarUploaded(result);
  }

  public void onAvatarUploaded(User result) {
    ToastUtils.showShort(activity, R.string.avatar_upload_success);
  }
}

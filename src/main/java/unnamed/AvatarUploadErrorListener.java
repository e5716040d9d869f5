/*
 * Reports a failed avatar upload as a short toast on the user-info screen, using the error message
 * carried by the APIError.
 */
package unnamed;

import com.zallabex.stock.UserInfoActivity;
import com.zallabex.stock.network.APIError;
import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.utils.ToastUtils;

public class AvatarUploadErrorListener implements HttpManager.ErrorListener {

  final UserInfoActivity activity;

  public AvatarUploadErrorListener(UserInfoActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onErrorResponse(APIError error) {
    ToastUtils.showShort(activity, error.errorMessage());
  }
}

/*
 * Shows a failed user-info request as a short toast containing the error's toString text, using
 * the application context rather than the activity.
 */
package unnamed;

import com.zallabex.stock.UserInfoActivity;
import com.zallabex.stock.network.APIError;
import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.utils.ToastUtils;

public class UserInfoErrorListener implements HttpManager.ErrorListener {

  final UserInfoActivity activity;

  public UserInfoErrorListener(UserInfoActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onErrorResponse(APIError error) {
    ToastUtils.showShort(activity.getApplicationContext(), error.toString());
  }
}

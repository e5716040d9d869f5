/*
 * Error callback for the privacy settings screen. It shows the error's toString() text in a short
 * toast through the application context and changes no activity state.
 */
package unnamed;

import com.zallabex.stock.PrivacySettingActivity;
import com.zallabex.stock.network.APIError;
import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.utils.ToastUtils;

public class PrivacyErrorListener implements HttpManager.ErrorListener {

	final PrivacySettingActivity activity;

	public PrivacyErrorListener(PrivacySettingActivity activity) {
		this.activity = activity;
	}

	@Override public void onErrorResponse(APIError error) {
		ToastUtils.showShort(activity.getApplicationContext(), error.toString());
	}
}

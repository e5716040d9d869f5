/*
 * Error callback for the privacy update request, handled the same way as PrivacyErrorListener. It
 * shows the error's toString() in a short toast and changes nothing else.
 */
package unnamed;

import com.zallabex.stock.PrivacySettingActivity;
import com.zallabex.stock.network.APIError;
import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.utils.ToastUtils;

public class PrivacyUpdateErrorListener implements HttpManager.ErrorListener {

	final PrivacySettingActivity activity;

	public PrivacyUpdateErrorListener(PrivacySettingActivity activity) {
		this.activity = activity;
	}

	@Override public void onErrorResponse(APIError error) {
		ToastUtils.showShort(activity.getApplicationContext(), error.toString());
	}
}

/*
 * Error callback for a number request from the registration screen. It always drops the number
 * from the activity's requested-phones collection.
 */
package unnamed;

import com.zallabex.stock.R;
import com.zallabex.stock.RegisterActivity;
import com.zallabex.stock.network.APIError;
import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.utils.ToastUtils;

public class MobileRemoveErrorListener implements HttpManager.ErrorListener {

	final RegisterActivity activity;
	final String mobile;

	public MobileRemoveErrorListener(RegisterActivity activity, String mobile) {
		this.activity = activity;
		this.mobile = mobile;
	}

	@Override public void onErrorResponse(APIError error) {
		// For error code 1001, the already-registered toast appears only if the trimmed field
		// still holds this number. A reply for a number that has since been edited stays silent.
		if (error.errorCode() == 1001) {
			String text = activity.etMobile.getText().toString().trim();
			if (text != null && text.equals(mobile)) {
				ToastUtils.showLong(activity, activity.getString(R.string.mobile_already_registered, mobile));
			}
		}
		RegisterActivity.getRequestedPhones(activity).remove(mobile);
	}
}

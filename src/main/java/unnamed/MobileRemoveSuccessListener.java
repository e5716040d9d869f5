/*
 * Success counterpart of MobileRemoveErrorListener. On any response it removes the number from the
 * registration screen's requested-phones collection, the same cleanup as the error path.
 */
package unnamed;

import com.android.volley.Response;
import com.zallabex.stock.RegisterActivity;

public class MobileRemoveSuccessListener implements Response.Listener<Object> {

	final RegisterActivity activity;
	final String mobile;

	public MobileRemoveSuccessListener(RegisterActivity activity, String mobile) {
		this.activity = activity;
		this.mobile = mobile;
	}

	@Override public void onResponse(Object obj) {
		RegisterActivity.getRequestedPhones(activity).remove(mobile);
	}
}

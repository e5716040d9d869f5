/*
 * Success callback for binding a mobile number. It copies the number onto the globally cached
 * user, closes the loading window and clears submitting, then leaves the screen one of two ways.
 */
package unnamed;

import com.android.volley.Response;
import com.zallabex.stock.AppContext;
import com.zallabex.stock.Register3rdPartyActivity;
import com.zallabex.stock.network.model.User;
import com.zallabex.stock.widget.LoadingWindow;

public class Bind3rdPartyMobileSuccessListener implements Response.Listener<Object> {

	final Register3rdPartyActivity activity;
	final String mobile;
	final LoadingWindow window;

	public Bind3rdPartyMobileSuccessListener(Register3rdPartyActivity activity, String mobile, LoadingWindow window) {
		this.activity = activity;
		this.mobile = mobile;
		this.window = window;
	}

	@Override public void onResponse(Object obj) {
		User user = AppContext.INSTANCE.getUser();
		// With no logged-in user, only the local copy of the number is skipped; the rest still
		// runs.
		if (user != null) {
			user.mobile = mobile;
		}
		window.dismiss();
		Register3rdPartyActivity.setSubmitting(activity, false);
		// Bind-only mode goes back to the previous screen; otherwise the activity navigates to
		// home.
		if (Register3rdPartyActivity.isOnlyBind(activity)) {
			activity.onBackPressed();
		} else {
			activity.navigateToHome();
		}
	}
}

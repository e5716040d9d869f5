/*
 * Success callback for sending the registration SMS code. It toasts a confirmation, starts the
 * resend countdown, hides the loading window and clears the SMS-sending flag; the error path
 * re-enables resend instead.
 */
package unnamed;

import com.android.volley.Response;
import com.zallabex.stock.R;
import com.zallabex.stock.RegisterActivity;
import com.zallabex.stock.utils.ToastUtils;
import com.zallabex.stock.widget.LoadingWindow;

public class RegisterSmsSentListener implements Response.Listener<Object> {

	final RegisterActivity activity;
	final LoadingWindow window;

	public RegisterSmsSentListener(RegisterActivity activity, LoadingWindow window) {
		this.activity = activity;
		this.window = window;
	}

	@Override public void onResponse(Object obj) {
		ToastUtils.showShort(activity, activity.getString(R.string.sms_code_sent));
		RegisterActivity.startResendCountdown(activity);
		window.dismiss();
		RegisterActivity.setSmsSending(activity, false);
	}
}

/*
 * Success callback for sending the SMS code on the third-party registration screen. It toasts a
 * confirmation, starts the countdown, dismisses the loading window and clears the code-sending
 * flag; SmsCodeErrorListener re-enables resend instead.
 */
package unnamed;

import com.android.volley.Response;
import com.zallabex.stock.R;
import com.zallabex.stock.Register3rdPartyActivity;
import com.zallabex.stock.utils.ToastUtils;
import com.zallabex.stock.widget.LoadingWindow;

public class SmsCodeSentListener implements Response.Listener<Object> {

	final Register3rdPartyActivity activity;
	final LoadingWindow window;

	public SmsCodeSentListener(Register3rdPartyActivity activity, LoadingWindow window) {
		this.activity = activity;
		this.window = window;
	}

	@Override public void onResponse(Object obj) {
		ToastUtils.showShort(activity, activity.getString(R.string.sms_code_sent));
		Register3rdPartyActivity.startCountdown(activity);
		window.dismiss();
		Register3rdPartyActivity.setCodeSending(activity, false);
	}
}

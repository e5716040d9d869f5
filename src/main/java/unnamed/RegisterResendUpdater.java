/*
 * Runnable that sets the registration screen's resend button state and label. Because it touches a
 * view, it must run on the UI thread.
 */
package unnamed;

import com.zallabex.stock.RegisterActivity;

public class RegisterResendUpdater implements Runnable {

	final RegisterActivity activity;
	final boolean enabled;
	final String text;

	public RegisterResendUpdater(RegisterActivity activity, boolean enabled, String text) {
		this.activity = activity;
		this.enabled = enabled;
		this.text = text;
	}

	@Override public void run() {
		activity.btnResend.setEnabled(enabled);
		activity.btnResend.setText(text);
	}
}

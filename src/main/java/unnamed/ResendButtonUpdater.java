/*
 * Runnable for the third-party registration screen that sets the resend button's enabled state and
 * text. Because it touches a view, it must run on the UI thread.
 */
package unnamed;

import com.zallabex.stock.Register3rdPartyActivity;

public class ResendButtonUpdater implements Runnable {

	final Register3rdPartyActivity activity;
	final boolean enabled;
	final String text;

	public ResendButtonUpdater(Register3rdPartyActivity activity, boolean enabled, String text) {
		this.activity = activity;
		this.enabled = enabled;
		this.text = text;
	}

	@Override public void run() {
		activity.btnResend.setEnabled(enabled);
		activity.btnResend.setText(text);
	}
}

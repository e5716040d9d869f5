/*
 * Sets the enabled state and text of the activity's resend button to the values given at
 * construction. As a Runnable, it can be posted to run on the UI thread.
 */
package unnamed;

import com.zallabex.stock.BindMobileActivity;

public class BindMobileResendButtonRunnable implements Runnable {
    final BindMobileActivity activity;
    final boolean enabled;
    final String text;

    public BindMobileResendButtonRunnable(BindMobileActivity activity, boolean enabled, String text) {
        this.activity = activity;
        this.enabled = enabled;
        this.text = text;
    }

    @Override
    public void run() {
        activity.btnResend.setEnabled(enabled);
        activity.btnResend.setText(text);
    }
}

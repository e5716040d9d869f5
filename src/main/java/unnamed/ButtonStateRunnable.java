/*
 * Sets the enabled state and the label of the reset activity's resend button together. Wrapping
 * this in a Runnable lets it be posted to run later, for example on the UI thread.
 */
package unnamed;

import com.zallabex.stock.ResetPwdActivity;

public class ButtonStateRunnable implements Runnable {

    final ResetPwdActivity activity;
    final boolean enabled;
    final String text;

    public ButtonStateRunnable(ResetPwdActivity activity, boolean enabled, String text) {
        this.activity = activity;
        this.enabled = enabled;
        this.text = text;
    }

    @Override
    public void run() {
        ResetPwdActivity.getResendButton(activity).setEnabled(enabled);
        ResetPwdActivity.getResendButton(activity).setText(text);
    }
}

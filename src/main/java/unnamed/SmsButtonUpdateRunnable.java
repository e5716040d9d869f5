/*
 * Applies an enabled state and a label to the SMS code screen's resend button, packaged as a
 * Runnable so the update can be posted to the thread that owns the views.
 */
package unnamed;

import com.zallabex.stock.SmsCodeActivity;

public class SmsButtonUpdateRunnable implements Runnable {

    final SmsCodeActivity activity;
    final boolean enabled;
    final String text;

    public SmsButtonUpdateRunnable(SmsCodeActivity activity, boolean enabled, String text) {

        this.activity = activity;
        this.enabled = enabled;
        this.text = text;
    }


    @Override
    public void run() {

        SmsCodeActivity.getResendButton(activity).setEnabled(enabled);
        SmsCodeActivity.getResendButton(activity).setText(text);
    }
}

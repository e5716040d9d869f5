package unnamed;

import com.zallabex.stock.widget.MessageCertifyDialog;

/**
 * Posted to the UI thread by each countdown tick: sets the resend button's state, colour and
 * label.
 */
public class UpdateResendRunnable implements Runnable {

    final MessageCertifyDialog dialog;
    final boolean enabled;
    final String text;

    public UpdateResendRunnable(MessageCertifyDialog dialog, boolean enabled, String text) {
        this.dialog = dialog;
        this.enabled = enabled;
        this.text = text;
    }

    @Override
    public void run() {
        dialog.btn_resend.setEnabled(enabled);
        MessageCertifyDialog.setResendTextColor(dialog, enabled);
        dialog.btn_resend.setText(text);
    }
}

package unnamed;

import android.view.View;

import com.zallabex.stock.widget.MessageCertifyDialog;

/**
 * Resend button: asks the server to send the trade's SMS code again.
 */
public class ResendClickListener implements View.OnClickListener {

    final MessageCertifyDialog dialog;

    public ResendClickListener(MessageCertifyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        MessageCertifyDialog.requestResend(dialog);
    }
}

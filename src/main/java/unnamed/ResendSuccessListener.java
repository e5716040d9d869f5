package unnamed;

import com.android.volley.Response;
import com.zallabex.stock.widget.MessageCertifyDialog;

/**
 * The code went out again: ends the request and starts a new 60-second countdown.
 */
public class ResendSuccessListener implements Response.Listener<Object> {

    final MessageCertifyDialog dialog;

    public ResendSuccessListener(MessageCertifyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onResponse(Object response) {
        MessageCertifyDialog.setSending(dialog, false);
        MessageCertifyDialog.hideLoading(dialog);
        MessageCertifyDialog.startCountdown(dialog);
    }
}

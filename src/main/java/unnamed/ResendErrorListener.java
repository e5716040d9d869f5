/*
 * Restores the SMS dialog after a failed resend request, undoing its sending state through the
 * dialog's static helpers before any message is shown.
 */
package unnamed;

import com.zallabex.stock.utils.ToastUtils;
import com.zallabex.stock.widget.MessageCertifyDialog;
import com.zallabex.stock.network.APIError;
import com.zallabex.stock.network.HttpManager;

/**
 * The resend failed: ends the request, shows the server's message and lets the user tap resend
 * again.
 */
public class ResendErrorListener implements HttpManager.ErrorListener {

    final MessageCertifyDialog dialog;

    public ResendErrorListener(MessageCertifyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onErrorResponse(APIError error) {
        MessageCertifyDialog.setSending(dialog, false);
        MessageCertifyDialog.hideLoading(dialog);
        dialog.btn_resend.setEnabled(true);
        MessageCertifyDialog.setResendTextColor(dialog, true);
        // The UI reset above runs in every case; only the toast is skipped when getActivity
        // returns null, since it needs that activity as context.
        if (dialog.getActivity() != null) {
            ToastUtils.showShort(dialog.getActivity(), error.errorMessage());
        }
    }
}

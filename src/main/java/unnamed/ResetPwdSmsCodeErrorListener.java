/*
 * Error callback for the SMS code request in a password reset. It toasts the message from the
 * nested error object, re-enables the resend button, dismisses the loading window and clears the
 * sending flag.
 */
package unnamed;

import com.zallabex.stock.ResetPwdActivity;
import com.zallabex.stock.network.APIError;
import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.utils.ToastUtils;
import com.zallabex.stock.widget.LoadingWindow;

public class ResetPwdSmsCodeErrorListener implements HttpManager.ErrorListener {

    final ResetPwdActivity activity;
    final LoadingWindow window;

    public ResetPwdSmsCodeErrorListener(ResetPwdActivity activity, LoadingWindow window) {
        this.activity = activity;
        this.window = window;
    }

    @Override
    public void onErrorResponse(APIError error) {
        // Reads error.error.message directly; the other error listeners call errorMessage()
        // instead.
        ToastUtils.showLong(activity, error.error.message);
        ResetPwdActivity.setResendEnabled(activity, true);
        window.dismiss();
        ResetPwdActivity.setSending(activity, false);
    }
}

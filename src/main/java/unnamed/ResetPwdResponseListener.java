/*
 * Success callback for the request that sends an SMS code during a password reset. It toasts the
 * sms_code_sent string, starts the activity's countdown, dismisses the loading window and clears
 * the sending flag.
 */
package unnamed;

import com.android.volley.Response;
import com.zallabex.stock.R;
import com.zallabex.stock.ResetPwdActivity;
import com.zallabex.stock.utils.ToastUtils;
import com.zallabex.stock.widget.LoadingWindow;

public class ResetPwdResponseListener implements Response.Listener<Object> {

    final ResetPwdActivity activity;
    final LoadingWindow window;

    public ResetPwdResponseListener(ResetPwdActivity activity, LoadingWindow window) {
        this.activity = activity;
        this.window = window;
    }

    @Override
    public void onResponse(Object response) {
        ToastUtils.showShort(activity, activity.getString(R.string.sms_code_sent));
        ResetPwdActivity.startCountdown(activity);
        window.dismiss();
        // Cleared last, like in ResetPwdSmsCodeErrorListener, which clears the same flag on
        // failure.
        ResetPwdActivity.setSending(activity, false);
    }
}

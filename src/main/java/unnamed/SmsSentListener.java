/*
 * Handles a successful SMS-code send and ignores the response body. It toasts the sent message,
 * starts the resend countdown, dismisses the loading window and resets the sending flag to false.
 */
package unnamed;

import com.android.volley.Response;
import com.zallabex.stock.R;
import com.zallabex.stock.SmsCodeActivity;
import com.zallabex.stock.utils.ToastUtils;
import com.zallabex.stock.widget.LoadingWindow;

public class SmsSentListener implements Response.Listener<Object> {

    final SmsCodeActivity activity;
    final LoadingWindow loadingWindow;

    public SmsSentListener(SmsCodeActivity activity, LoadingWindow loadingWindow) {

        this.activity = activity;
        this.loadingWindow = loadingWindow;
    }


    @Override
    public void onResponse(Object response) {

        ToastUtils.showShort(activity, activity.getString(R.string.sms_code_sent));

        SmsCodeActivity.startCountdown(activity);

        loadingWindow.dismiss();

        SmsCodeActivity.setSending(activity, false);
    }
}

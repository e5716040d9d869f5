/*
 * Handles a failed request to send an SMS code. The server's error message is shown in a long
 * toast and the countdown is ended. Then the loading window is dismissed and the sending flag is
 * reset to false.
 */
package unnamed;

import com.zallabex.stock.SmsCodeActivity;
import com.zallabex.stock.network.APIError;
import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.utils.ToastUtils;
import com.zallabex.stock.widget.LoadingWindow;

public class SmsSendErrorListener implements HttpManager.ErrorListener {

    final SmsCodeActivity activity;
    final LoadingWindow loadingWindow;

    public SmsSendErrorListener(SmsCodeActivity activity, LoadingWindow loadingWindow) {

        this.activity = activity;
        this.loadingWindow = loadingWindow;
    }


    @Override
    public void onErrorResponse(APIError error) {

        ToastUtils.showLong(activity, error.error.message);

        // Ends the countdown with resend enabled, before the loading window and sending flag are
        // reset.
        SmsCodeActivity.finishCountdown(activity, true);

        loadingWindow.dismiss();

        SmsCodeActivity.setSending(activity, false);
    }
}

/*
 * When the SMS code is sent, this toasts the sms_code_sent string and starts the activity's resend
 * countdown. It then dismisses the loading window and clears the sending-code flag.
 */
package unnamed;

import com.android.volley.Response;
import com.zallabex.stock.BindMobileActivity;
import com.zallabex.stock.R;
import com.zallabex.stock.utils.ToastUtils;
import com.zallabex.stock.widget.LoadingWindow;

public class BindMobileSmsSentListener implements Response.Listener<Object> {
    final BindMobileActivity activity;
    final LoadingWindow loadingWindow;

    public BindMobileSmsSentListener(BindMobileActivity context, LoadingWindow loadingWindow) {
        activity = context;
        this.loadingWindow = loadingWindow;
    }

    @Override
    public void onResponse(Object resp) {
        ToastUtils.showLong(activity, activity.getString(R.string.sms_code_sent));
        BindMobileActivity.callStartCountdown(activity);
        loadingWindow.dismiss();
        BindMobileActivity.setSendingCode(activity, false);
    }

}

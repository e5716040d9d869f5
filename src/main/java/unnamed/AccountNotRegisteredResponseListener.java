/*
 * Reacts to a successful reply to the account check started from ForgotPwdActivity by telling the
 * user the given mobile number has no account and so cannot reset a password, then dismisses the
 * loading window and clears the activity's requesting flag.
 */
package unnamed;

import com.android.volley.Response;
import com.zallabex.stock.ForgotPwdActivity;
import com.zallabex.stock.utils.ToastUtils;
import com.zallabex.stock.widget.LoadingWindow;

public class AccountNotRegisteredResponseListener implements Response.Listener<Object> {
    final ForgotPwdActivity activity;
    final String mobile;
    final LoadingWindow loadingWindow;

    public AccountNotRegisteredResponseListener(ForgotPwdActivity activity,
                                                String mobile, LoadingWindow loadingWindow) {
        this.activity = activity;
        this.mobile = mobile;
        this.loadingWindow = loadingWindow;
    }

    @Override
    public void onResponse(Object response) {
        // The reply object is never read; a successful reply alone decides the message.
        ToastUtils.showLong(this.activity,
                "账号[" + this.mobile + "]还未注册，不能重置密码");
        this.loadingWindow.dismiss();
        ForgotPwdActivity.setRequesting(this.activity, false);
    }
}

/*
 * Handles the error reply to the forgot-password account check. It opens ResetPwdActivity with the
 * mobile number as the key.mobile extra, finishes ForgotPwdActivity, dismisses the loading window
 * and clears the requesting flag.
 */
package unnamed;

import android.content.Intent;

import com.zallabex.stock.ForgotPwdActivity;
import com.zallabex.stock.ResetPwdActivity;
import com.zallabex.stock.network.APIError;
import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.widget.LoadingWindow;

public class ResetPwdErrorListener implements HttpManager.ErrorListener {
    final ForgotPwdActivity activity;
    final String mobile;
    final LoadingWindow loadingWindow;

    public ResetPwdErrorListener(ForgotPwdActivity activity, String mobile,
                                 LoadingWindow loadingWindow) {
        this.activity = activity;
        this.mobile = mobile;
        this.loadingWindow = loadingWindow;
    }

    @Override
    public void onErrorResponse(APIError error) {
        // The error's content is not read; any error leads to the reset screen. This is the
        // reverse of the success path, which reports the number as unregistered.
        Intent intent = new Intent(this.activity, ResetPwdActivity.class);
        intent.putExtra("key.mobile", this.mobile);
        this.activity.startActivity(intent);
        // finish removes the forgot-password screen from the back stack, so pressing back on the
        // reset screen does not return to it.
        this.activity.finish();
        this.loadingWindow.dismiss();
        ForgotPwdActivity.setRequesting(this.activity, false);
    }
}

/*
 * When a reset request fails, it toasts the API error message and closes the loading window. It
 * then clears the activity's resetting flag, the same flag DelayedFinishRunnable clears after a
 * success.
 */
package unnamed;

import com.zallabex.stock.ResetPwdActivity;
import com.zallabex.stock.network.APIError;
import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.utils.ToastUtils;
import com.zallabex.stock.widget.LoadingWindow;

/**
 * Shows the error of a failed password reset request.
 */
public class ResetPwdNetErrorListener implements HttpManager.ErrorListener {

    final ResetPwdActivity activity;
    final LoadingWindow window;

    public ResetPwdNetErrorListener(ResetPwdActivity activity, LoadingWindow window) {
        this.activity = activity;
        this.window = window;
    }

    @Override
    public void onErrorResponse(APIError error) {
        ToastUtils.showLong(activity, error.errorMessage());
        window.dismiss();
        ResetPwdActivity.setResetting(activity, false);
    }
}

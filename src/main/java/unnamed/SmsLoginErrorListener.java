/*
 * Handles a failed SMS-code login by dismissing the loading window, showing the server's error
 * message in a long toast, and resetting the activity's submitting flag to false.
 */
package unnamed;

import com.zallabex.stock.SmsCodeActivity;
import com.zallabex.stock.network.APIError;
import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.utils.ToastUtils;
import com.zallabex.stock.widget.LoadingWindow;

public class SmsLoginErrorListener implements HttpManager.ErrorListener {

    final SmsCodeActivity activity;
    final LoadingWindow loadingWindow;

    public SmsLoginErrorListener(SmsCodeActivity activity, LoadingWindow loadingWindow) {

        this.activity = activity;
        this.loadingWindow = loadingWindow;
    }


    @Override
    public void onErrorResponse(APIError error) {

        loadingWindow.dismiss();

        ToastUtils.showLong(activity, error.error.message);

        SmsCodeActivity.setSubmitting(activity, false);
    }
}

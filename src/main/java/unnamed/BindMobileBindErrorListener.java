/*
 * When the SMS code request fails, this shows the nested error message as a long toast and enables
 * the resend button again. It then dismisses the loading window and clears the activity's
 * sending-code flag.
 */
package unnamed;

import com.zallabex.stock.BindMobileActivity;
import com.zallabex.stock.network.APIError;
import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.utils.ToastUtils;
import com.zallabex.stock.widget.LoadingWindow;

public class BindMobileBindErrorListener implements HttpManager.ErrorListener {
    final BindMobileActivity activity;
    final LoadingWindow loadingWindow;

    public BindMobileBindErrorListener(BindMobileActivity context, LoadingWindow loadingWindow) {
        activity = context;
        this.loadingWindow = loadingWindow;
    }

    @Override
    public void onErrorResponse(APIError error) {
        // This reads error.error.message directly rather than calling errorMessage() as the other
        // error listeners do.
        ToastUtils.showLong(activity, error.error.message);
        BindMobileActivity.callSetResendButtonState(activity, true);
        loadingWindow.dismiss();
        BindMobileActivity.setSendingCode(activity, false);
    }
}

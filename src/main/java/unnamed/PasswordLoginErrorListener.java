/*
 * Handles a failed password login: shows the server's message in a long toast, closes the loading
 * window and clears the activity's isProcessing flag so another attempt can start.
 */
package unnamed;

import com.zallabex.stock.LoginActivity;
import com.zallabex.stock.network.APIError;
import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.utils.ToastUtils;
import com.zallabex.stock.widget.LoadingWindow;

public class PasswordLoginErrorListener implements HttpManager.ErrorListener {
    final LoginActivity activity;
    final LoadingWindow window;

    public PasswordLoginErrorListener(LoginActivity activity, LoadingWindow window) {
        this.activity = activity;
        this.window = window;
    }

    @Override
    public void onErrorResponse(APIError error) {
        // Reads the nested error object's message field directly.
        ToastUtils.showLong(activity, error.error.message);
        window.dismiss();
        activity.isProcessing = false;
    }
}

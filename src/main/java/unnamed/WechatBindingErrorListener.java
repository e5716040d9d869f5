/*
 * Ends a failed WeChat request. It shows the API error's message, closes the loading window if it
 * is showing and resets the activity's binding flag to false.
 */
package unnamed;

import com.zallabex.stock.AccountBindingActivity;
import com.zallabex.stock.network.APIError;
import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.utils.ToastUtils;
import com.zallabex.stock.widget.LoadingWindow;

public class WechatBindingErrorListener implements HttpManager.ErrorListener {
    final AccountBindingActivity activity;
    final LoadingWindow window;

    public WechatBindingErrorListener(AccountBindingActivity activity, LoadingWindow window) {
        this.activity = activity;
        this.window = window;
    }

    @Override
    public void onErrorResponse(APIError error) {
        ToastUtils.showLong(activity, error.errorMessage());
        // The window is closed only when it is showing, but the binding flag is reset either way.
        if (window.isShowing()) {
            window.dismiss();
        }
        AccountBindingActivity.setBinding(activity, false);
    }
}

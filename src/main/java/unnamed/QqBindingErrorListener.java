/*
 * Ends a failed QQ request. The API error's message is shown as a long toast, the loading window
 * is closed and the activity's binding flag is reset to false.
 */
package unnamed;

import com.zallabex.stock.AccountBindingActivity;
import com.zallabex.stock.network.APIError;
import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.utils.ToastUtils;
import com.zallabex.stock.widget.LoadingWindow;

public class QqBindingErrorListener implements HttpManager.ErrorListener {
    final AccountBindingActivity activity;
    final LoadingWindow window;

    public QqBindingErrorListener(AccountBindingActivity activity, LoadingWindow window) {
        this.activity = activity;
        this.window = window;
    }

    @Override
    public void onErrorResponse(APIError error) {
        ToastUtils.showLong(activity, error.errorMessage());
        window.dismiss();
        AccountBindingActivity.setBinding(activity, false);
    }
}

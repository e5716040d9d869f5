/*
 * When binding the mobile number fails, this shows the error message as a long toast, dismisses
 * the loading window and clears the activity's binding flag. The window is used without a null
 * check.
 */
package unnamed;

import com.zallabex.stock.BindMobileActivity;
import com.zallabex.stock.network.APIError;
import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.utils.ToastUtils;
import com.zallabex.stock.widget.LoadingWindow;

public class BindMobileErrorListener implements HttpManager.ErrorListener {
    final BindMobileActivity activity;
    final LoadingWindow loadingWindow;

    public BindMobileErrorListener(BindMobileActivity context, LoadingWindow loadingWindow) {
        activity = context;
        this.loadingWindow = loadingWindow;
    }
    @Override
    public void onErrorResponse(APIError error) {
        ToastUtils.showLong(activity, error.errorMessage());
        loadingWindow.dismiss();
        BindMobileActivity.setBinding(activity, false);
    }
}

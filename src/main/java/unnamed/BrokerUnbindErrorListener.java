/*
 * When unbinding a broker account fails, this shows the error message as a long toast, dismisses
 * the loading window and clears the activity's unbinding flag. The screen stays open.
 */
package unnamed;

import com.zallabex.stock.BrokerAccountDetailActivity;
import com.zallabex.stock.network.APIError;
import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.utils.ToastUtils;
import com.zallabex.stock.widget.LoadingWindow;

public class BrokerUnbindErrorListener implements HttpManager.ErrorListener {
    final BrokerAccountDetailActivity activity;
    final LoadingWindow loadingWindow;

    public BrokerUnbindErrorListener(BrokerAccountDetailActivity context, LoadingWindow loadingWindow) {
        activity = context;
        this.loadingWindow = loadingWindow;
    }

    @Override
    public void onErrorResponse(APIError error) {
        ToastUtils.showLong(activity, error.errorMessage());
        loadingWindow.dismiss();
        BrokerAccountDetailActivity.setUnbinding(activity, false);
    }
}

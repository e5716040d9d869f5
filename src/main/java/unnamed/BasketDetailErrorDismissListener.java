package unnamed;

import com.zallabex.stock.BasketDetailActivity;
import com.zallabex.stock.network.APIError;
import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.utils.ToastUtils;

/**
 * Error handler for the basket detail screen that shows the server message and then closes the
 * basketLoadingWindow.
 */
public class BasketDetailErrorDismissListener implements HttpManager.ErrorListener {
    final BasketDetailActivity activity;

    public BasketDetailErrorDismissListener(BasketDetailActivity context) {
        activity = context;
    }
    @Override
    public void onErrorResponse(APIError error) {
        // The toast uses the application context rather than the activity.
        ToastUtils.showShort(activity.getApplicationContext(), error.errorMessage());
        BasketDetailActivity.getBasketLoadingWindow(activity).dismiss();
    }

}

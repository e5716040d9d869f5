/*
 * Handles a failed request on the basket detail screen by showing the error's message as a short
 * toast through the application context. Nothing else on the screen changes.
 */
package unnamed;

import com.zallabex.stock.BasketDetailActivity;
import com.zallabex.stock.network.APIError;
import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.utils.ToastUtils;

public class BasketDetailToastErrorListener implements HttpManager.ErrorListener {
    final BasketDetailActivity activity;

    public BasketDetailToastErrorListener(BasketDetailActivity context) {
        activity = context;
    }
    @Override
    public void onErrorResponse(APIError error) {
        ToastUtils.showShort(activity.getApplicationContext(), error.errorMessage());
    }
}

/*
 * Error side of the detail request, paired with ProductTradingDetailSuccessListener. Both dismiss
 * the same loading window first, so the window closes however the request ends.
 */
package unnamed;

import com.zallabex.stock.InvestmentProductTradingDetailActivity;
import com.zallabex.stock.network.APIError;
import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.utils.ToastUtils;

/**
 * Hides the loading window and shows the server's message.
 */
public class ProductTradingDetailErrorListener implements HttpManager.ErrorListener {
    final InvestmentProductTradingDetailActivity activity;

    public ProductTradingDetailErrorListener(InvestmentProductTradingDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(APIError error) {
        activity.getLoadingWindow().dismiss();
        // The toast uses the application context, not the activity itself.
        ToastUtils.showShort(activity.getApplicationContext(), error.errorMessage());
    }
}

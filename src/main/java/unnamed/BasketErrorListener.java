/*
 * Error side of the basket request whose success BasketSuccessListener handles; on failure the
 * header is left as it was and only a short toast appears.
 */
package unnamed;

import com.zallabex.stock.InvestmentProductDetailActivity;
import com.zallabex.stock.network.APIError;
import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.utils.ToastUtils;

/**
 * The target basket could not be loaded: shows the server's message.
 */
public class BasketErrorListener implements HttpManager.ErrorListener {
    final InvestmentProductDetailActivity activity;

    public BasketErrorListener(InvestmentProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(APIError error) {
        // The application context keeps the toast independent of the activity's lifecycle.
        ToastUtils.showShort(activity.getApplicationContext(), error.errorMessage());
    }
}

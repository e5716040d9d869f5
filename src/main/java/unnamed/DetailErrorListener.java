/*
 * Error callback for InvestmentProductDetailActivity's product detail request, reaching the
 * activity's private state through its static accessors.
 */
package unnamed;

import com.zallabex.stock.InvestmentProductDetailActivity;
import com.zallabex.stock.network.APIError;
import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.utils.ToastUtils;

/**
 * Ends the pull-to-refresh and shows the server's message.
 */
public class DetailErrorListener implements HttpManager.ErrorListener {
    final InvestmentProductDetailActivity activity;

    public DetailErrorListener(InvestmentProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(APIError error) {
        // The refresh ends first so the pull indicator stops even though no data arrived.
        InvestmentProductDetailActivity.getPtrLayout(activity).refreshComplete();
        ToastUtils.showShort(activity.getApplicationContext(), error.errorMessage());
    }
}

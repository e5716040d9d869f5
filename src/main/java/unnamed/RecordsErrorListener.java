package unnamed;

import com.zallabex.stock.InvestmentTradingRecordActivity;
import com.zallabex.stock.network.APIError;
import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.utils.ToastUtils;

/**
 * Shows the server's message and ends the loading, so the loading row cannot request the same
 * page again and again.
 */
public class RecordsErrorListener implements HttpManager.ErrorListener {
    final InvestmentTradingRecordActivity activity;

    public RecordsErrorListener(InvestmentTradingRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(APIError error) {
        ToastUtils.showShort(activity.getApplicationContext(), error.errorMessage());
        activity.adapter.endLoadMore(false);
    }
}

/*
 * Error callback for loading the related stock list. It shows the API error message as a long
 * toast and does not touch the current list or adapter.
 */
package unnamed;

import com.zallabex.stock.RelatedStockListActivity;
import com.zallabex.stock.network.APIError;
import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.utils.ToastUtils;

public class StockListErrorListener implements HttpManager.ErrorListener {

    final RelatedStockListActivity activity;

    public StockListErrorListener(RelatedStockListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(APIError error) {
        ToastUtils.showLong(activity, error.errorMessage());
    }
}

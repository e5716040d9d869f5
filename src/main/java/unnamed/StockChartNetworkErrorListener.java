/*
 * Handles a stock chart network error with only a toast of the network-failure text; the warning,
 * progress bar and other views keep their state.
 */
package unnamed;

import com.zallabex.stock.StockChartActivity;
import com.zallabex.stock.network.APIError;
import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.utils.ToastUtils;

public class StockChartNetworkErrorListener implements HttpManager.ErrorListener {

    final StockChartActivity activity;

    public StockChartNetworkErrorListener(StockChartActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onErrorResponse(APIError error) {

        ToastUtils.show(activity, "网络不给力", 10);
    }
}

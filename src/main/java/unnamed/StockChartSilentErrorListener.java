/*
 * Lets a stock chart request fail without feedback, so whatever the screen showed before stays on
 * it.
 */
package unnamed;

import com.zallabex.stock.StockChartActivity;
import com.zallabex.stock.network.APIError;
import com.zallabex.stock.network.HttpManager;

/**
 * 静默错误,这里不给任何反应
 */
public class StockChartSilentErrorListener implements HttpManager.ErrorListener {

    final StockChartActivity activity;

    public StockChartSilentErrorListener(StockChartActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onErrorResponse(APIError error) {
        //do nothing
    }
}

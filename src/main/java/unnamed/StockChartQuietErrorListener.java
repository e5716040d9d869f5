/*
 * Ignores stock chart request errors entirely, with no toast and no view change, so the screen
 * keeps whatever it showed before the failed request.
 */
package unnamed;

import com.zallabex.stock.StockChartActivity;
import com.zallabex.stock.network.APIError;
import com.zallabex.stock.network.HttpManager;

public class StockChartQuietErrorListener implements HttpManager.ErrorListener {

    final StockChartActivity activity;

    public StockChartQuietErrorListener(StockChartActivity activity) {

        this.activity = activity;
    }


    @Override
    public void onErrorResponse(APIError error) {
        // do nothing
    }
}

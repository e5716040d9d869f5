/*
 * Feeds a response of string rows into the stock chart's real-time log.
 */
package unnamed;

import com.android.volley.Response;
import com.zallabex.stock.StockChartActivity;

public class StockChartKlineListener implements Response.Listener<String[][]> {

    final StockChartActivity activity;

    public StockChartKlineListener(StockChartActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onResponse(String[][] response) {

        applyKlines(response);
    }


    public void applyKlines(String[][] response) {


        // The rows are applied only once a stock is loaded, because its previous close and board
        // lot are passed along; otherwise the response is dropped.
        if (StockChartActivity.getStock(activity) != null) {
            StockChartActivity.updateRtLogItems(activity, StockChartActivity.getStock(activity).previousClose,
                    response, StockChartActivity.getStock(activity).boardLot);
        }
    }
}

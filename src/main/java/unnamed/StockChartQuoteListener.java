/*
 * Applies a quote response to the stock chart. The order book is updated from the quote's previous
 * close, board lot, bids and offers. Then the activity's stock is updated, and it is shown if it
 * is set.
 */
package unnamed;

import com.android.volley.Response;
import com.zallabex.stock.StockChartActivity;
import com.zallabex.stock.network.model.Stock;

public class StockChartQuoteListener implements Response.Listener<Stock> {

    final StockChartActivity activity;

    public StockChartQuoteListener(StockChartActivity activity) {

        this.activity = activity;
    }


    @Override
    public void onResponse(Stock response) {

        applyQuote(response);
    }


    public void applyQuote(Stock quote) {

        StockChartActivity.updateBuySellItems(activity, quote.previousClose, quote.boardLot, quote.bids, quote.offers);
        activity.updateStock(quote);

        if (StockChartActivity.getStock(activity) != null) {
            activity.showStock(StockChartActivity.getStock(activity));
        }
    }
}

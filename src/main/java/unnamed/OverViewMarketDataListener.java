/*
 * Passes the data points from a market data response to the overview fragment's chart drawing.
 * onResponse forwards to handleMarketData, which does the work.
 */
package unnamed;

import com.android.volley.Response;
import com.zallabex.stock.fragment.OverViewFragment;
import com.zallabex.stock.network.model.TradingMarketData;

public class OverViewMarketDataListener implements Response.Listener<TradingMarketData> {
    final OverViewFragment fragment;

    public OverViewMarketDataListener(OverViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(TradingMarketData marketData) {
        handleMarketData(marketData);
    }

    public void handleMarketData(TradingMarketData marketData){
        // marketData must not be null, because its datas field is read directly and passed on as
        // is.
        OverViewFragment.showChart(fragment, marketData.datas);
    }
}

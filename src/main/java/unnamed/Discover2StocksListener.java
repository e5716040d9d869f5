/*
 * Rebinds the stored realtime data together with a freshly loaded stock array, passing false where
 * the realtime listener passes true.
 */
package unnamed;

import com.android.volley.Response;
import com.zallabex.stock.fragment.DiscoverFragment2;
import com.zallabex.stock.network.model.Stock;

public class Discover2StocksListener implements Response.Listener<Stock[]> {
    final DiscoverFragment2 fragment;
    public Discover2StocksListener(DiscoverFragment2 fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onResponse(Stock[] response) {
            onStocksLoaded(response);
    }


    public void onStocksLoaded(Stock[] stocks) {
        // Uses the realtime value already on the fragment, which is still null if no realtime
        // response has been stored yet.
        DiscoverFragment2.bindRealtime(fragment, DiscoverFragment2.getRealtime(fragment), false, stocks);
    }

}

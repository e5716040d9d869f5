/*
 * Error callback for the discover stock request that takes no action, so a failure leaves the last
 * stock display as it was.
 */
package unnamed;

import com.zallabex.stock.fragment.DiscoverFragment2;
import com.zallabex.stock.network.APIError;
import com.zallabex.stock.network.HttpManager;

public class Discover2StocksErrorListener implements HttpManager.ErrorListener {
    final DiscoverFragment2 fragment;

    public Discover2StocksErrorListener(DiscoverFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(APIError error) {
        // Errors are ignored.
    }

}

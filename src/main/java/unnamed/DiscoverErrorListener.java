/*
 * Error listener for DiscoverFragment requests that satisfies HttpManager.ErrorListener without
 * showing or logging anything.
 */
package unnamed;

import com.zallabex.stock.fragment.DiscoverFragment;
import com.zallabex.stock.network.APIError;
import com.zallabex.stock.network.HttpManager;

public class DiscoverErrorListener implements HttpManager.ErrorListener {
    final DiscoverFragment fragment;

    public DiscoverErrorListener(DiscoverFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(APIError error) {
        // Errors are ignored.
    }
}

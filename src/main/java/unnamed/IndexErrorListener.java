/*
 * Error callback for the index request that does nothing, so a failed fetch leaves the index list
 * and header as they were and shows no message.
 */
package unnamed;

import com.zallabex.stock.fragment.FollowingMarketFragment;
import com.zallabex.stock.network.APIError;
import com.zallabex.stock.network.HttpManager;

public class IndexErrorListener implements HttpManager.ErrorListener {
    final FollowingMarketFragment fragment;

    public IndexErrorListener(FollowingMarketFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(APIError error) {
        // index loading errors are ignored
    }
}

/*
 * When the discover request fails, only ends pull-to-refresh so the indicator is released;
 * previously bound data stays on screen.
 */
package unnamed;

import com.zallabex.stock.fragment.DiscoverFragment2;
import com.zallabex.stock.network.APIError;
import com.zallabex.stock.network.HttpManager;

public class Discover2ErrorListener implements HttpManager.ErrorListener{
    final DiscoverFragment2 fragment;
    public Discover2ErrorListener(DiscoverFragment2 fragment){this.fragment = fragment;}
    @Override
    public void onErrorResponse(APIError error) {
        fragment.ptr.refreshComplete();
    }
}

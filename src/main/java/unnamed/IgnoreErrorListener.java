/*
 * Error listener whose handler does nothing, so a failed request leaves the home activity and its
 * data as they were.
 */
package unnamed;

import com.zallabex.stock.HomeActivity;
import com.zallabex.stock.network.APIError;
import com.zallabex.stock.network.HttpManager;

public class IgnoreErrorListener implements HttpManager.ErrorListener {
    final HomeActivity activity;

    public IgnoreErrorListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(APIError error) {
    }
}

/*
 * Empty error callback for removing one stock: on failure the row stays in the list, because only
 * the reply listeners remove it, and nothing is shown.
 */
package unnamed;

import com.zallabex.stock.FollowingCompileActivity;
import com.zallabex.stock.network.APIError;
import com.zallabex.stock.network.HttpManager;

public class SilentRemoveStockErrorListener implements
        HttpManager.ErrorListener {
    final FollowingCompileActivity activity;

    public SilentRemoveStockErrorListener(FollowingCompileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(APIError error) {
    }
}

/*
 * Shows the APIError's message as a long toast on the TopLineActivity when an HttpManager request
 * fails; the favorited flag, button and activity result stay as they were.
 */
package unnamed;

import com.zallabex.stock.TopLineActivity;
import com.zallabex.stock.network.APIError;
import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.utils.ToastUtils;

public class CollectErrorListener implements HttpManager.ErrorListener {
    final TopLineActivity activity;

    public CollectErrorListener(TopLineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(APIError error) {
        ToastUtils.showLong(activity, error.errorMessage());
    }
}

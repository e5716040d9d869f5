/*
 * Error callback with an empty body: a failed request handled by it changes nothing on the
 * FollowingCompileActivity and shows the user nothing.
 */
package unnamed;

import com.zallabex.stock.FollowingCompileActivity;
import com.zallabex.stock.network.APIError;
import com.zallabex.stock.network.HttpManager;

public class SilentFollowingErrorListener implements
        HttpManager.ErrorListener {
    final FollowingCompileActivity activity;

    public SilentFollowingErrorListener(FollowingCompileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(APIError error) {
    }
}

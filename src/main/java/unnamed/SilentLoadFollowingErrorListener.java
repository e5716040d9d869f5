/*
 * Empty error callback for loading the following list: on failure the rows and the adapter stay as
 * they were, and no message or retry follows.
 */
package unnamed;

import com.zallabex.stock.FollowingCompileActivity;
import com.zallabex.stock.network.APIError;
import com.zallabex.stock.network.HttpManager;

public class SilentLoadFollowingErrorListener implements
        HttpManager.ErrorListener {
    final FollowingCompileActivity activity;

    public SilentLoadFollowingErrorListener(FollowingCompileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(APIError error) {
    }
}

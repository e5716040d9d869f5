/*
 * Error listener for loading the friends list: it shows the API error's message in a short toast,
 * then runs the activity's finish-loading step, the same step the success listener ends with.
 */
package unnamed;

import com.zallabex.stock.FriendsActivity;
import com.zallabex.stock.network.APIError;
import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.utils.ToastUtils;

public class FriendsErrorListener implements HttpManager.ErrorListener {
    final FriendsActivity activity;

    public FriendsErrorListener(FriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(APIError error) {
        ToastUtils.showShort(activity.getApplicationContext(), error.errorMessage());
        FriendsActivity.accessFinishLoading(activity);
    }
}

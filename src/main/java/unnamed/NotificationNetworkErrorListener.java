/*
 * On any request failure, shows one fixed long toast whose text does not depend on the error.
 * Unlike the other error listeners, it ignores the APIError message and touches no loading state.
 */
package unnamed;

import com.zallabex.stock.NotificationActivity;
import com.zallabex.stock.network.APIError;
import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.utils.ToastUtils;

public class NotificationNetworkErrorListener implements HttpManager.ErrorListener {

    final NotificationActivity activity;

    public NotificationNetworkErrorListener(NotificationActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(APIError error) {
        ToastUtils.showLong(activity, "网络不给力");
    }
}

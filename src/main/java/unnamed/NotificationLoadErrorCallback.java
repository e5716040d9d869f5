package unnamed;

import com.zallabex.stock.NotificationFragment;
import com.zallabex.stock.network.APIError;
import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.utils.ToastUtils;

/**
 * Shows the server's message and ends the request the same way as the success path, so a failed
 * page can be asked for again.
 */
public class NotificationLoadErrorCallback implements HttpManager.ErrorListener {

    final NotificationFragment fragment;

    public NotificationLoadErrorCallback(NotificationFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(APIError error) {
        ToastUtils.showShort(NotificationFragment.getHostActivity(fragment), error.errorMessage());
        NotificationFragment.getLoadingWindow(fragment).dismiss();
        NotificationFragment.setLoading(fragment, false);
    }
}

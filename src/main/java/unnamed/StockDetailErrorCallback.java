package unnamed;

import com.zallabex.stock.NotificationFragment;
import com.zallabex.stock.network.APIError;
import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.utils.ToastUtils;

/**
 * The stock's details could not be loaded: shows the fixed network failure message.
 */
public class StockDetailErrorCallback implements HttpManager.ErrorListener {

    final NotificationFragment fragment;

    public StockDetailErrorCallback(NotificationFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(APIError error) {
        ToastUtils.showLong(NotificationFragment.getAttachedActivity(fragment), "网络不给力");
    }
}

package unnamed;

import com.zallabex.stock.NotificationFragment;
import com.zallabex.stock.network.APIError;
import com.zallabex.stock.network.HttpManager;

/**
 * The delete failed: the loading window closes; the list stays cleared on screen.
 */
public class DeleteErrorCallback implements HttpManager.ErrorListener {

    final NotificationFragment fragment;

    public DeleteErrorCallback(NotificationFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(APIError error) {
        NotificationFragment.getLoadingWindow(fragment).dismiss();
    }
}

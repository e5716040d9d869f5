/*
 * On a failed notifications load in the message center, hands the adapter null in place of an
 * array and closes the loading window if it is still showing. The failure thus goes through the
 * same showNotifications call that is used on success.
 */
package unnamed;

import com.zallabex.stock.MessageCenterActivityFragment;
import com.zallabex.stock.network.APIError;
import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.widget.LoadingWindow;

public class NotificationsErrorListener implements HttpManager.ErrorListener {

    final MessageCenterActivityFragment.NotificationAdapter adapter;
    final LoadingWindow loadingWindow;

    public NotificationsErrorListener(MessageCenterActivityFragment.NotificationAdapter adapter, LoadingWindow loadingWindow){
        super();
        this.adapter = adapter;
        this.loadingWindow = loadingWindow;
    }

    @Override
    public void onErrorResponse(APIError error) {
        adapter.showNotifications(null);
        // The isShowing check avoids dismissing a window that is already closed or was never
        // shown.
        if (loadingWindow.isShowing()) {
            loadingWindow.dismiss();
        }
    }
}

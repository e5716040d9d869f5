/*
 * Handles a failed broker-list request. It shows the API error's message as a long toast, closes
 * the loading window and sets the activity's requested flag back to false.
 */
package unnamed;

import com.zallabex.stock.AddBrokerActivity;
import com.zallabex.stock.network.APIError;
import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.utils.ToastUtils;
import com.zallabex.stock.widget.LoadingWindow;

public class BrokerListErrorListener implements HttpManager.ErrorListener {
    final AddBrokerActivity activity;
    final LoadingWindow window;

    public BrokerListErrorListener(AddBrokerActivity activity, LoadingWindow window) {
        this.activity = activity;
        this.window = window;
    }

    @Override
    public void onErrorResponse(APIError error) {
        ToastUtils.showLong(activity, error.errorMessage());
        window.dismiss();
        // The flag is reset after the window closes, in the same order as
        // BrokerListResponseListener uses on success.
        AddBrokerActivity.setRequested(activity, false);
    }
}

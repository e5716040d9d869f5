/*
 * Handles a failed request from EditActivity by dismissing its loading window and passing
 * APIError.errorMessage to ToastUtils.showShort.
 */
package unnamed;

import com.zallabex.stock.EditActivity;
import com.zallabex.stock.network.APIError;
import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.utils.ToastUtils;
import com.zallabex.stock.widget.LoadingWindow;

public class DismissLoadingErrorListener implements HttpManager.ErrorListener {
    final EditActivity                            activity;
    final LoadingWindow                           loadingWindow;

    public DismissLoadingErrorListener(EditActivity activity,
                                       LoadingWindow loadingWindow) {
        this.activity = activity;
        this.loadingWindow = loadingWindow;
    }

    @Override
    public void onErrorResponse(APIError error) {
        // No activity flag is reset here; only the window and the message are handled, unlike the
        // favorites and password error listeners.
        this.loadingWindow.dismiss();
        ToastUtils.showShort(this.activity, error.errorMessage());
    }
}

package unnamed;

import com.zallabex.stock.network.APIError;
import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.utils.ToastUtils;
import com.zallabex.stock.widget.OpenAccountDialog;

/**
 * The opening failed: ends it, so the button works again, and shows the server's message.
 */
public class OpenErrorListener implements HttpManager.ErrorListener {

    final OpenAccountDialog dialog;

    public OpenErrorListener(OpenAccountDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onErrorResponse(APIError error) {
        OpenAccountDialog.setAccountOpening(dialog, false);
        OpenAccountDialog.hideLoadingWindow(dialog);
        if (dialog.getActivity() != null) {
            ToastUtils.showShort(dialog.getActivity(), error.errorMessage());
        }
    }
}

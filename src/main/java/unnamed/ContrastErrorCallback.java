package unnamed;

import com.zallabex.stock.network.APIError;
import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.utils.ToastUtils;
import com.zallabex.stock.widget.PKMarketDialog;

/**
 * The comparison could not be loaded: the server's message is shown, and nothing is cached, so
 * selecting the tab again asks again.
 */
public class ContrastErrorCallback implements HttpManager.ErrorListener {
    final PKMarketDialog dialog;

    public ContrastErrorCallback(PKMarketDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onErrorResponse(APIError error) {
        ToastUtils.showLong(dialog.getActivity(), error.errorMessage());
    }
}

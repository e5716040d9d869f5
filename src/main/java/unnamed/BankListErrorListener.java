package unnamed;

import com.zallabex.stock.SelectBankActivity;
import com.zallabex.stock.network.APIError;
import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.utils.ToastUtils;

/**
 * The bank list could not be loaded: only the server's message is shown.
 */
public class BankListErrorListener implements HttpManager.ErrorListener {

    final SelectBankActivity activity;

    public BankListErrorListener(SelectBankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(APIError error) {
        ToastUtils.showLong(activity, error.errorMessage());
    }
}

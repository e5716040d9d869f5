package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zallabex.stock.SelectBankActivity;
import com.zallabex.stock.network.APIError;
import com.zallabex.stock.utils.ToastUtils;

/**
 * The bound cards could not be loaded: the message is shown. When a bank is to be picked, all
 * banks are still loaded, so the user can go on.
 */
public class UsedBankListErrorListener implements Response.ErrorListener {

    final SelectBankActivity activity;

    public UsedBankListErrorListener(SelectBankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        SelectBankActivity.getLoadingWindow(activity).dismiss();
        // HttpManager hands every failure over as an APIError.
        ToastUtils.showLong(activity, ((APIError) error).errorMessage());
        if (!SelectBankActivity.isOnlyUsedBanks(activity)) {
            SelectBankActivity.loadAllBanks(activity);
        }
    }
}

package unnamed;

import android.app.Activity;

import com.zallabex.stock.account.fragment.OverViewFragment;
import com.zallabex.stock.network.APIError;
import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.utils.ToastUtils;

/**
 * The positions could not be loaded: shows the fixed network failure message; the rows
 * shown stay.
 */
public class PositionsErrorCallback implements HttpManager.ErrorListener {

    final OverViewFragment fragment;

    public PositionsErrorCallback(OverViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(APIError error) {
        Activity activity = OverViewFragment.getHostActivity(fragment);
        if (activity != null) {
            ToastUtils.show(activity, "网络不给力", 3);
        }
    }
}

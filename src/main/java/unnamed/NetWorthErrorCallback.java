package unnamed;

import android.app.Activity;

import com.zallabex.stock.account.fragment.OverViewFragment;
import com.zallabex.stock.network.APIError;
import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.utils.ToastUtils;

/**
 * The net worth chart could not be loaded: shows the fixed network failure message; the
 * chart shown stays.
 */
public class NetWorthErrorCallback implements HttpManager.ErrorListener {

    final OverViewFragment fragment;

    public NetWorthErrorCallback(OverViewFragment fragment) {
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

/*
 * Handles a failed overview request by only showing the fixed network message toast on the
 * fragment's activity field. Unlike OverViewErrorListener, it neither checks for an activity nor
 * ends pull-to-refresh.
 */
package unnamed;

import com.zallabex.stock.fragment.OverViewFragment;
import com.zallabex.stock.network.APIError;
import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.utils.ToastUtils;

public class OverViewToastErrorListener implements HttpManager.ErrorListener {
    final OverViewFragment fragment;

    public OverViewToastErrorListener(OverViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(APIError e) {
        ToastUtils.show(fragment.activity, "网络不给力", 3);
    }
}

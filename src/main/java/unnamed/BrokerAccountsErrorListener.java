/*
 * Handles a failed broker-accounts request on the Me screen. It shows the error text as a long
 * toast and dismisses the loading window, but only while the fragment is still attached to an
 * activity.
 */
package unnamed;

import com.zallabex.stock.fragment.MeFragment;
import com.zallabex.stock.network.APIError;
import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.utils.ToastUtils;
import com.zallabex.stock.widget.LoadingWindow;

public class BrokerAccountsErrorListener implements HttpManager.ErrorListener {
    final MeFragment fragment;
    final LoadingWindow loadingWindow;

    public BrokerAccountsErrorListener(MeFragment fragment, LoadingWindow loadingWindow) {
        this.fragment = fragment;
        this.loadingWindow = loadingWindow;
    }

    @Override
    public void onErrorResponse(APIError e) {
        // If the fragment has no activity, neither the toast nor the dismissal happens, so the
        // loading window is left as it was.
        if (fragment.getActivity() != null) {
            ToastUtils.showLong(fragment.getActivity(), e.errorMessage());
            loadingWindow.dismiss();
        }
    }
}

/*
 * Handles a failed order-list request by dismissing the fragment's loading window and, if the
 * fragment is still attached, showing the error text in a short toast.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;

import com.zallabex.stock.fragment.CancelOrderFragment;
import com.zallabex.stock.network.APIError;
import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.utils.ToastUtils;

public class CancelOrdersErrorListener implements HttpManager.ErrorListener {
    public CancelOrdersErrorListener(CancelOrderFragment fragment) { this.fragment = fragment; }

    @Override
    public void onErrorResponse(APIError e) {
        // The loading window must already exist here, because this listener never creates it.
        CancelOrderFragment.getLoadingWindow(fragment).dismiss();
        FragmentActivity activity = fragment.getActivity();
        if (activity != null) {
            ToastUtils.showShort(activity, e.errorMessage());
        }
    }

    final CancelOrderFragment fragment;
}

/*
 * Handles a failed single-order cancel by dismissing the loading window that the confirm step
 * opened and showing the error text in a short toast.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;

import com.zallabex.stock.fragment.CancelOrderFragment;
import com.zallabex.stock.network.APIError;
import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.utils.ToastUtils;

class CancelOrderErrorListener implements HttpManager.ErrorListener {
    @Override
    public void onErrorResponse(APIError e) {
        CancelOrderFragment.getLoadingWindow(listener.fragment).dismiss();
        // The window is dismissed first in every case; the toast is skipped when the fragment is
        // detached.
        FragmentActivity activity = listener.fragment.getActivity();
        if (activity != null) {
            ToastUtils.showShort(activity, e.errorMessage());
        }
    }

    CancelOrderErrorListener(CancelOrderConfirmListener listener) { this.listener = listener; }

    final CancelOrderConfirmListener listener;
}

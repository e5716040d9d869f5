/*
 * Runs when the user confirms cancelling an order. It shows the fragment's loading window and
 * sends a cancel request for the order under the fragment's current account. The response and
 * error listeners get this object, so they can reach the fragment and dismiss that window.
 */
package unnamed;

import com.zallabex.stock.fragment.CancelOrderFragment;
import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.network.model.Order;
import com.zallabex.stock.widget.LoadingWindow;

public class CancelOrderConfirmListener implements CancelOrderFragment.ConfirmDialog.OnConfirmListener {
    public CancelOrderConfirmListener(CancelOrderFragment fragment) { this.fragment = fragment; }

    @Override
    public void onConfirm(Order order) {
        // The window is created lazily on first confirm, and the same one is reused for later
        // cancels.
        if (CancelOrderFragment.getLoadingWindow(fragment) == null) {
            CancelOrderFragment.setLoadingWindow(
                    fragment,
                    new LoadingWindow(fragment.getActivity()));
        }
        CancelOrderFragment.getLoadingWindow(fragment).show();
        HttpManager.getInstance().cancelOrder(
                CancelOrderFragment.getAccount(fragment).id,
                order.id,
                new CancelOrderResponseListener(this),
                new CancelOrderErrorListener(this));
    }

    final CancelOrderFragment fragment;
}

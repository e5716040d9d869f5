/*
 * Handles a failed basket request for an InvestmentBasketFragment by showing the error text as a
 * long toast, then ending the pull-to-refresh and clearing the loading flag so another load can
 * start.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;

import com.zallabex.stock.fragment.InvestmentBasketFragment;
import com.zallabex.stock.network.APIError;
import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.utils.ToastUtils;

public class BasketsErrorListener implements HttpManager.ErrorListener {
    final InvestmentBasketFragment fragment;

    public BasketsErrorListener(InvestmentBasketFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(APIError error) {
        FragmentActivity activity = this.fragment.getActivity();
        // getActivity returns null once the fragment is detached, so the toast is skipped then.
        if (activity != null) {
            ToastUtils.showLong(activity, error.errorMessage());
        }
        this.fragment.ptr.refreshComplete();
        InvestmentBasketFragment.setLoading(this.fragment, false);
    }
}

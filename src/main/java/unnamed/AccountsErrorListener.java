/*
 * Handles a failed accounts request for a BrokerAccountsFragment. It toasts the error, ends the
 * pull-to-refresh, and resets the requesting flag, right progress bar and right icon.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;

import com.zallabex.stock.fragment.BrokerAccountsFragment;
import com.zallabex.stock.network.APIError;
import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.utils.ToastUtils;

public class AccountsErrorListener implements HttpManager.ErrorListener {
    @Override
    public void onErrorResponse(APIError error) {
        // A detached fragment has no activity, so the toast is skipped, but the refresh and flag
        // reset below still run.
        FragmentActivity activity = fragment.getActivity();
        if (activity != null) {
            ToastUtils.showLong(activity, error.errorMessage());
        }
        BrokerAccountsFragment.getRefreshLayout(fragment).refreshComplete();
        BrokerAccountsFragment.setRequesting(fragment, false);
        fragment.setProgressBarRight(false);
        fragment.setRightIcon(0);
    }

    public AccountsErrorListener(BrokerAccountsFragment fragment) { this.fragment = fragment; }

    final BrokerAccountsFragment fragment;
}

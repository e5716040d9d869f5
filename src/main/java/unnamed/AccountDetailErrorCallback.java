/*
 * Pairs with AccountDetailSuccessCallback: both end the pull-to-refresh, but a failure only
 * reports the message and leaves the shown account untouched.
 */
package unnamed;

import android.app.Activity;

import com.zallabex.stock.account.fragment.OverViewFragment;
import com.zallabex.stock.network.APIError;
import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.utils.ToastUtils;

/**
 * Ends any pull-to-refresh and, while the fragment is attached, shows the server's message.
 */
public class AccountDetailErrorCallback implements HttpManager.ErrorListener {

    final OverViewFragment fragment;

    public AccountDetailErrorCallback(OverViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(APIError error) {
        // Runs before the activity check, so the spinner stops even when no toast follows.
        fragment.ptr.refreshComplete();
        Activity activity = OverViewFragment.getHostActivity(fragment);
        // A null activity leaves no Context for the toast.
        if (activity != null) {
            ToastUtils.showShort(activity, error.errorMessage());
        }
    }
}

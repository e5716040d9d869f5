/*
 * Handles a failed guest profit-loss request for FollowingMarketFragment. It shows the error as a
 * long toast if the fragment is attached, clears the loading and refreshing flags, ends the
 * pull-to-refresh and dismisses the loading window.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;

import com.zallabex.stock.fragment.FollowingMarketFragment;
import com.zallabex.stock.network.APIError;
import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.utils.ToastUtils;
import com.zallabex.stock.widget.LoadingWindow;

public class GuestProfitLossErrorListener implements HttpManager.ErrorListener {
    final FollowingMarketFragment fragment;
    final LoadingWindow window;

    public GuestProfitLossErrorListener(FollowingMarketFragment fragment, LoadingWindow window) {
        this.fragment = fragment;
        this.window = window;
    }
    @Override
    public void onErrorResponse(APIError error) {
        FragmentActivity activity = fragment.getActivity();
        if (activity != null) {
            ToastUtils.showLong(activity, error.errorMessage());
        }
        FollowingMarketFragment.setLoading(fragment, false);
        fragment.ptr.refreshComplete();
        // The window is optional: a listener built with null skips the dismiss.
        if (this.window != null) this.window.dismiss();
        FollowingMarketFragment.setRefreshing(fragment, false);
    }
}

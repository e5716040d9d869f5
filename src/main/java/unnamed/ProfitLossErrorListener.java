/*
 * Handles a failed profit-loss request for FollowingMarketFragment. It shows the error as a long
 * toast while the fragment is attached, clears the loading and refreshing flags, ends the
 * pull-to-refresh and dismisses the loading window when one was given.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;

import com.zallabex.stock.fragment.FollowingMarketFragment;
import com.zallabex.stock.network.APIError;
import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.utils.ToastUtils;
import com.zallabex.stock.widget.LoadingWindow;

public class ProfitLossErrorListener implements HttpManager.ErrorListener {
    final FollowingMarketFragment fragment;
    final LoadingWindow window;

    public ProfitLossErrorListener(FollowingMarketFragment fragment, LoadingWindow window) {
        this.fragment = fragment;
        this.window = window;
    }

    @Override
    public void onErrorResponse(APIError error) {
        // getActivity is null once the fragment is detached, and then the toast is skipped.
        FragmentActivity activity = this.fragment.getActivity();
        if (activity != null) {
            ToastUtils.showLong(activity, error.errorMessage());
        }
        FollowingMarketFragment.setLoading(fragment, false);
        this.fragment.ptr.refreshComplete();
        if (this.window != null) this.window.dismiss();
        FollowingMarketFragment.setRefreshing(this.fragment, false);
    }
}

/*
 * Applies a profit-loss result to FollowingMarketFragment and ends the pull-to-refresh. It calls
 * ToastUtils.showDateShort only for a forced refresh, clears the refreshing and loading state,
 * dismisses the optional loading window, and caches the result per user.
 */
package unnamed;

import com.android.volley.Response;
import com.zallabex.stock.AppContext;
import com.zallabex.stock.fragment.FollowingMarketFragment;
import com.zallabex.stock.network.model.MarketProfitLoss;
import com.zallabex.stock.network.model.User;
import com.zallabex.stock.utils.FileUtils;
import com.zallabex.stock.utils.ToastUtils;
import com.zallabex.stock.widget.LoadingWindow;

public class ProfitLossResponseListener implements Response.Listener {
    final FollowingMarketFragment fragment;
    final LoadingWindow window;

    public ProfitLossResponseListener(FollowingMarketFragment fragment, LoadingWindow window) {
        this.fragment = fragment;
        this.window = window;
    }

    @Override
    public void onResponse(Object response) {
        onProfitLossLoaded((MarketProfitLoss) response);
    }

    public void onProfitLossLoaded(MarketProfitLoss result) {

        FollowingMarketFragment.applyProfitLoss(fragment, result);
        this.fragment.ptr.refreshComplete();
        // The force flag is cleared right after the toast, so later ordinary refreshes show none.
        if (FollowingMarketFragment.isForceRefresh(this.fragment)) {
            ToastUtils.showDateShort(fragment.getActivity());
            FollowingMarketFragment.setForceRefresh(this.fragment, false);
        }
        FollowingMarketFragment.setRefreshing(this.fragment, false);
        if (this.window != null) this.window.dismiss();
        FollowingMarketFragment.setLoading(fragment, false);
        User user = AppContext.INSTANCE.getUser();
        // Example: a user id of 42 gives focus_42.cache. With no user nothing is cached, whereas
        // the guest listener writes focus_-1.cache.
        if (user != null) {
            FileUtils.saveToJsonFile(String.format("focus_%s.cache", user.id), result, AppContext.INSTANCE.getApplication());
        }
    }
}

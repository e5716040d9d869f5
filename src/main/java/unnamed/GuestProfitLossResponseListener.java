/*
 * Applies a guest profit-loss result to FollowingMarketFragment, ends the pull-to-refresh, calls
 * ToastUtils.showDateShort only for a forced refresh, clears the refreshing and loading state,
 * dismisses the optional loading window and caches the result.
 */
package unnamed;

import com.android.volley.Response;
import com.zallabex.stock.AppContext;
import com.zallabex.stock.fragment.FollowingMarketFragment;
import com.zallabex.stock.network.model.MarketProfitLoss;
import com.zallabex.stock.utils.FileUtils;
import com.zallabex.stock.utils.ToastUtils;
import com.zallabex.stock.widget.LoadingWindow;

public class GuestProfitLossResponseListener implements Response.Listener {
    final FollowingMarketFragment fragment;
    final LoadingWindow window;

    public GuestProfitLossResponseListener(FollowingMarketFragment fragment, LoadingWindow window) {
        this.fragment = fragment;
        this.window = window;
    }

    @Override
    public void onResponse(Object response) {
        onGuestProfitLossLoaded((MarketProfitLoss) response);
    }

    public void onGuestProfitLossLoaded(MarketProfitLoss result) {

        FollowingMarketFragment.applyProfitLoss(fragment, result);
        fragment.ptr.refreshComplete();
        if (FollowingMarketFragment.isForceRefresh(this.fragment)) {
            ToastUtils.showDateShort(fragment.getActivity());
            // The force flag is reset right after the toast, so the next ordinary refresh shows
            // none.
            FollowingMarketFragment.setForceRefresh(this.fragment, false);
        }
        FollowingMarketFragment.setRefreshing(fragment, false);
        if (this.window != null) this.window.dismiss();
        FollowingMarketFragment.setLoading(fragment, false);
        // Using -1 as the key gives focus_-1.cache, which stays apart from the focus_<user
        // id>.cache files that ProfitLossResponseListener writes.
        FileUtils.saveToJsonFile(String.format("focus_%s.cache", -1), result, AppContext.INSTANCE.getApplication());
    }
}

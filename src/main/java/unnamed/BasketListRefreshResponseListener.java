package unnamed;

import android.view.View;

import com.android.volley.Response;
import com.zallabex.stock.BasketListActivity;
import com.zallabex.stock.network.model.Basket;
import com.zallabex.stock.widget.LoadingWindow;

import java.util.Arrays;

/**
 * Applies one page of baskets. With refresh, the list is cleared and scrolled to the top first, so
 * the page replaces the list instead of extending it.
 */
public class BasketListRefreshResponseListener implements Response.Listener<Basket[]> {
    final BasketListActivity activity;
    final boolean refresh;
    final LoadingWindow loadingWindow;

    public BasketListRefreshResponseListener(BasketListActivity activity, boolean refresh, LoadingWindow loadingWindow) {
        this.activity = activity;
        this.refresh = refresh;
        this.loadingWindow = loadingWindow;
    }

    @Override
    public void onResponse(Basket[] response) {
        handleBaskets(response);
    }

    public void handleBaskets(Basket[] baskets) {
        if (refresh) {
            activity.getBaskets().clear();
            activity.getListView().smoothScrollToPosition(0);
        }

        if (baskets.length == 0) {
            // An empty page sets hasMore to true, which drops the adapter's trailing loading row.
            // That row's binding is what calls reloadBaskets.
            activity.setHasMore(true);
            if (refresh) {
                activity.getHeaderView().setVisibility(View.INVISIBLE);
                activity.getFooterView().setVisibility(View.INVISIBLE);
            }
            activity.getAdapter().notifyDataSetChanged();
            // The empty view shows only if nothing remains after the optional clear.
            activity.getEmptyView().setVisibility(activity.getBaskets().size() == 0 ? View.VISIBLE: View.INVISIBLE);
        } else {
            if (refresh) {
                activity.getHeaderView().setVisibility(View.VISIBLE);
                activity.getFooterView().setVisibility(View.VISIBLE);
            }
            activity.getBaskets().addAll(Arrays.asList(baskets));
            activity.getAdapter().notifyDataSetChanged();
            activity.getEmptyView().setVisibility(View.INVISIBLE);
        }

        // Runs on both branches: it clears the loading flag and ends the refresh. loadingWindow
        // may be null.
        activity.setLoading(false);
        activity.getRefreshLayout().refreshComplete();
        if (loadingWindow != null) loadingWindow.dismiss();
    }
}

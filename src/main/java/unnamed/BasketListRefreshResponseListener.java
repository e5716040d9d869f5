/*
 * Applies one page of baskets to the activity's list. With refresh set, the list is first cleared
 * and scrolled to the top; otherwise the page is appended. An empty page marks that there are no
 * more pages, and the empty view shows only if the list ended up with no baskets. In every branch
 * the loading flag, the refresh indicator and the optional loading window are reset at the end.
 */
package unnamed;

import android.view.View;

import com.android.volley.Response;
import com.zallabex.stock.BasketListActivity;
import com.zallabex.stock.network.model.Basket;
import com.zallabex.stock.widget.LoadingWindow;

import java.util.Arrays;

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
            // Clearing happens before the empty check, so a refresh that returns 0 baskets leaves
            // the list at size 0 and the empty view visible.
            BasketListActivity.getBaskets(activity).clear();
            BasketListActivity.getListView(activity).smoothScrollToPosition(0);
        }

        if (baskets.length == 0) {
            // An empty page sets noMore to true, which drops the adapter's trailing loading row.
            // That row's binding is what calls loadBaskets.
            BasketListActivity.setNoMore(activity, true);
            // Header and footer are hidden only on a refresh that came back empty. An empty later
            // page leaves them as they were.
            if (refresh) {
                BasketListActivity.getHeaderView(activity).setVisibility(View.INVISIBLE);
                BasketListActivity.getFooterView(activity).setVisibility(View.INVISIBLE);
            }
            BasketListActivity.getBasketAdapter(activity).notifyDataSetChanged();
            BasketListActivity.getEmptyView(activity).setVisibility(BasketListActivity.getBaskets(activity).size() == 0 ? View.VISIBLE: View.INVISIBLE);
        } else {
            // A refresh with results makes header and footer visible again after an earlier empty
            // refresh hid them.
            if (refresh) {
                BasketListActivity.getHeaderView(activity).setVisibility(View.VISIBLE);
                BasketListActivity.getFooterView(activity).setVisibility(View.VISIBLE);
            }
            BasketListActivity.getBaskets(activity).addAll(Arrays.asList(baskets));
            BasketListActivity.getBasketAdapter(activity).notifyDataSetChanged();
            BasketListActivity.getEmptyView(activity).setVisibility(View.INVISIBLE);
        }

        // This cleanup runs after both branches, so the loading state never stays set once a
        // response has arrived.
        BasketListActivity.setLoading(activity, false);
        BasketListActivity.getRefreshLayout(activity).refreshComplete();
        if (loadingWindow != null) loadingWindow.dismiss();
    }
}

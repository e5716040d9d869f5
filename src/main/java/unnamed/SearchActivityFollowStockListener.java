/*
 * Completes a successful follow-stock request on the search screen. It marks the captured stock as
 * followed, redraws the search adapter, closes the loading window, shows a fixed long toast and
 * posts a FocusStockEvent on the shared bus.
 */
package unnamed;

import com.android.volley.Response;
import com.zallabex.stock.SearchActivity;
import com.zallabex.stock.event.BusProvider;
import com.zallabex.stock.event.FocusStockEvent;
import com.zallabex.stock.network.model.Stock;
import com.zallabex.stock.utils.ToastUtils;
import com.zallabex.stock.widget.LoadingWindow;

public class SearchActivityFollowStockListener implements Response.Listener {

    final Stock stock;
    final SearchActivity activity;
    final LoadingWindow loadingWindow;

    public SearchActivityFollowStockListener(SearchActivity activity,
                                             Stock stock,
                                             LoadingWindow loadingWindow) {
        this.activity = activity;
        this.stock = stock;
        this.loadingWindow = loadingWindow;
    }

    @Override
    public void onResponse(Object response) {
        // The raw listener type delivers an Object, so the response must be a Stock or this cast
        // throws.
        handleFollowStock((Stock) response);
    }

    public void handleFollowStock(Stock response) {
        // Only the stock captured at construction is updated; the response is cast but never read.
        stock.followed = true;
        SearchActivity.getAdapter(activity).notifyDataSetChanged();
        loadingWindow.dismiss();
        ToastUtils.showLong(activity, "已添加关注");
        BusProvider.getInstance().post(new FocusStockEvent());
    }
}

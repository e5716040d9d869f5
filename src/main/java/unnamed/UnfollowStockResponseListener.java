/*
 * Success callback for a stock unfollow request from the search screen. It clears the stock's
 * followed flag, refreshes the search list, closes the loading window, shows a confirmation toast
 * and posts a FocusStockEvent on the shared bus.
 */
package unnamed;

import com.android.volley.Response;
import com.zallabex.stock.SearchActivity;
import com.zallabex.stock.event.BusProvider;
import com.zallabex.stock.event.FocusStockEvent;
import com.zallabex.stock.network.model.Stock;
import com.zallabex.stock.utils.ToastUtils;
import com.zallabex.stock.widget.LoadingWindow;

public class UnfollowStockResponseListener implements Response.Listener {

    final SearchActivity activity;
    final Stock stock;
    final LoadingWindow window;

    public UnfollowStockResponseListener(SearchActivity activity, Stock stock, LoadingWindow window) {
        this.activity = activity;
        this.stock = stock;
        this.window = window;
    }

    @Override
    public void onResponse(Object response) {
        onStockUnfollowed((Stock) response);
    }

    public void onStockUnfollowed(Stock response) {
        // Changes the stock passed in at construction; the response is cast but not read.
        stock.followed = false;
        SearchActivity.getAdapter(activity).notifyDataSetChanged();
        window.dismiss();
        ToastUtils.showLong(activity, "已取消关注");
        // Posted after the local update, the same event the basket listeners send.
        BusProvider.getInstance().post(new FocusStockEvent());
    }
}

/*
 * Completes a successful unfollow-stock request on the results screen. Followed is cleared on the
 * captured stock, the adapter is redrawn, the loading window is closed, a fixed long toast is
 * shown and a FocusStockEvent is posted on the shared bus.
 */
package unnamed;

import com.android.volley.Response;
import com.zallabex.stock.SearchResultListActivity;
import com.zallabex.stock.event.BusProvider;
import com.zallabex.stock.event.FocusStockEvent;
import com.zallabex.stock.network.model.Stock;
import com.zallabex.stock.utils.ToastUtils;
import com.zallabex.stock.widget.LoadingWindow;

public class SearchResultListActivityUnfollowStockListener implements Response.Listener {

	final Stock stock;
	final SearchResultListActivity activity;
	final LoadingWindow loadingWindow;

	public SearchResultListActivityUnfollowStockListener(SearchResultListActivity activity,
			Stock stock, LoadingWindow loadingWindow) {
		this.activity = activity;
		this.stock = stock;
		this.loadingWindow = loadingWindow;
	}

	@Override
	public void onResponse(Object response) {
		handleUnfollowStock((Stock) response);
	}

	public void handleUnfollowStock(Stock response) {
		// The captured stock is changed, not the response, which is only cast.
		stock.followed = false;
		SearchResultListActivity.getAdapter(activity).notifyDataSetChanged();
		loadingWindow.dismiss();
		ToastUtils.showLong(activity, "已取消关注");
		BusProvider.getInstance().post(new FocusStockEvent());
	}
}

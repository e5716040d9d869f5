/*
 * Completes a successful follow-stock request on the results screen by setting followed on the
 * captured stock, redrawing the results adapter, showing a fixed long toast, closing the loading
 * window and posting a FocusStockEvent.
 */
package unnamed;

import com.android.volley.Response;
import com.zallabex.stock.SearchResultListActivity;
import com.zallabex.stock.event.BusProvider;
import com.zallabex.stock.event.FocusStockEvent;
import com.zallabex.stock.network.model.Stock;
import com.zallabex.stock.utils.ToastUtils;
import com.zallabex.stock.widget.LoadingWindow;

public class SearchResultListActivityFollowStockListener implements Response.Listener {

	final Stock stock;
	final SearchResultListActivity activity;
	final LoadingWindow loadingWindow;

	public SearchResultListActivityFollowStockListener(SearchResultListActivity activity,
			Stock stock, LoadingWindow loadingWindow) {
		this.activity = activity;
		this.stock = stock;
		this.loadingWindow = loadingWindow;
	}

	@Override
	public void onResponse(Object response) {
		// The raw listener hands over an Object, which must be a Stock for this cast to succeed.
		handleFollowStock((Stock) response);
	}

	public void handleFollowStock(Stock response) {
		// Only the captured stock changes; the response itself is ignored.
		stock.followed = true;
		SearchResultListActivity.getAdapter(activity).notifyDataSetChanged();
		ToastUtils.showLong(activity, "已添加关注");
		loadingWindow.dismiss();
		BusProvider.getInstance().post(new FocusStockEvent());
	}
}

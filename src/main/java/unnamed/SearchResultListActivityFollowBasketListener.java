/*
 * Completes a successful follow-basket request on the results screen. The captured basket is
 * marked followed, the results adapter is redrawn, a fixed long toast is shown, the loading window
 * is closed and a FocusStockEvent is posted on the shared bus.
 */
package unnamed;

import com.android.volley.Response;
import com.zallabex.stock.SearchResultListActivity;
import com.zallabex.stock.event.BusProvider;
import com.zallabex.stock.event.FocusStockEvent;
import com.zallabex.stock.network.model.Basket;
import com.zallabex.stock.utils.ToastUtils;
import com.zallabex.stock.widget.LoadingWindow;

public class SearchResultListActivityFollowBasketListener implements Response.Listener {

	final Basket basket;
	final SearchResultListActivity activity;
	final LoadingWindow loadingWindow;
	
	public SearchResultListActivityFollowBasketListener(SearchResultListActivity activity,
			Basket basket, LoadingWindow loadingWindow) {
		this.activity = activity;
		this.basket = basket;
		this.loadingWindow = loadingWindow;
	}

	@Override
	public void onResponse(Object response) {
		// The response must be a Basket or this cast throws; it is not read afterwards.
		handleFollowBasket((Basket) response);
	}

	public void handleFollowBasket(Basket response) {
		basket.followed = true;
		SearchResultListActivity.getAdapter(activity).notifyDataSetChanged();
		ToastUtils.showLong(activity, "已添加关注");
		loadingWindow.dismiss();
		BusProvider.getInstance().post(new FocusStockEvent());
	}
}

/*
 * Completes a successful unfollow-basket request on the results screen. The captured basket's
 * followed flag is cleared, the results adapter is redrawn, the loading window is closed, a fixed
 * long toast is shown and a FocusStockEvent is posted.
 */
package unnamed;

import com.android.volley.Response;
import com.zallabex.stock.SearchResultListActivity;
import com.zallabex.stock.event.BusProvider;
import com.zallabex.stock.event.FocusStockEvent;
import com.zallabex.stock.network.model.Basket;
import com.zallabex.stock.utils.ToastUtils;
import com.zallabex.stock.widget.LoadingWindow;

public class SearchResultListActivityUnfollowBasketListener implements Response.Listener {

	final Basket basket;
	final SearchResultListActivity activity;
	final LoadingWindow loadingWindow;
	
	public SearchResultListActivityUnfollowBasketListener(SearchResultListActivity activity,
			Basket basket, LoadingWindow loadingWindow) {
		this.activity = activity;
		this.basket = basket;
		this.loadingWindow = loadingWindow;
	}

	@Override
	public void onResponse(Object response) {
		// A response that is not a Basket would fail this cast; the value is not used beyond it.
		handleUnfollowBasket((Basket) response);
	}

	public void handleUnfollowBasket(Basket response) {
		basket.followed = false;
		SearchResultListActivity.getAdapter(activity).notifyDataSetChanged();
		loadingWindow.dismiss();
		ToastUtils.showLong(activity, "已取消关注");
		BusProvider.getInstance().post(new FocusStockEvent());
	}
}

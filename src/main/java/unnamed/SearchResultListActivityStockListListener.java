/*
 * Merges one page of stock search results into the activity's shared item list, which the results
 * adapter reads directly. On refresh the list is first cleared and scrolled to the top. An empty
 * page sets end-reached; otherwise the stocks are appended and the adapter is notified. The
 * loading state is then cleared in every case.
 */
package unnamed;

import com.android.volley.Response;
import com.zallabex.stock.SearchResultListActivity;
import com.zallabex.stock.network.model.Stock;
import com.zallabex.stock.widget.LoadingWindow;

import java.util.Arrays;

public class SearchResultListActivityStockListListener implements
		Response.Listener<Stock[]> {

	final SearchResultListActivity activity;
	final boolean refresh;
	final LoadingWindow loadingWindow;

	public SearchResultListActivityStockListListener(
			SearchResultListActivity activity, boolean refresh,
			LoadingWindow loadingWindow) {
		this.activity = activity;
		this.refresh = refresh;
		this.loadingWindow = loadingWindow;
	}

	@Override
	public void onResponse(Stock[] response) {
		handleStocks(response);
	}

	public void handleStocks(Stock[] stocks) {
		if (refresh) {
			SearchResultListActivity.getItems(activity).clear();
			SearchResultListActivity.getResultList(activity)
					.smoothScrollToPosition(0);
		}
		// With refresh false and no stocks, nothing shown has changed, so no notify is needed.
		if (stocks.length == 0) {
			SearchResultListActivity.setEndReached(activity, true);
			if (refresh) {
				SearchResultListActivity.getAdapter(activity)
						.notifyDataSetChanged();
			}
		} else {
			if (refresh) {

			}
			SearchResultListActivity.getItems(activity).addAll(
					Arrays.asList(stocks));
			SearchResultListActivity.getAdapter(activity)
					.notifyDataSetChanged();
		}
		SearchResultListActivity.setLoading(activity, false);
		SearchResultListActivity.getPtrLayout(activity).refreshComplete();
		// Page loads may pass no window, hence the check.
		if(loadingWindow != null) {
			loadingWindow.dismiss();
		}
	}
}

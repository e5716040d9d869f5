/*
 * Toggles a stock's follow state from its search-result row: a click unfollows through the
 * activity when the row holder reports following, and follows otherwise.
 */
package unnamed;

import android.view.View;

import com.zallabex.stock.SearchResultListActivity;
import com.zallabex.stock.domain.SearchStockItemHolder;
import com.zallabex.stock.network.model.Stock;

class SearchResultListActivityStockFollowClickListener implements View.OnClickListener {

	final SearchResultAdapter adapter;
	final SearchStockItemHolder holder;
	final Stock stock;

	SearchResultListActivityStockFollowClickListener(SearchResultAdapter adapter, SearchStockItemHolder holder,
			Stock stock) {
		this.adapter = adapter;
		this.holder = holder;
		this.stock = stock;
	}

	@Override
	public void onClick(View v) {
		// The flag comes from the holder, not from stock.followed, and is read only when the click
		// happens.
		if (holder.isFollowing) {
			SearchResultListActivity.unfollowStock(adapter.activity, stock);
		} else {
			SearchResultListActivity.followStock(adapter.activity, stock);
		}
	}
};

/*
 * Click handler for the follow button on a stock row in the search results. It calls
 * SearchActivity.unfollowStock when the row's holder is marked as following and followStock
 * otherwise, passing the adapter's activity and the row's stock.
 */
package unnamed;

import android.view.View;

import com.zallabex.stock.SearchActivity;
import com.zallabex.stock.domain.SearchStockItemHolder;
import com.zallabex.stock.network.model.Stock;

class SearchActivityStockFollowClickListener implements View.OnClickListener {

    final SearchResultsAdapter adapter;
    final SearchStockItemHolder holder;
    final Stock stock;

    SearchActivityStockFollowClickListener(SearchResultsAdapter adapter, SearchStockItemHolder holder, Stock stock) {
        this.adapter = adapter;
        this.holder = holder;
        this.stock = stock;
    }

    @Override
    public void onClick(View v) {
        // The flag is read at click time, so it reflects the holder's state at the click, not when
        // the listener was made.
        if (holder.isFollowing) {
            SearchActivity.unfollowStock(adapter.activity, stock);
        } else {
            SearchActivity.followStock(adapter.activity, stock);
        }
    }
}

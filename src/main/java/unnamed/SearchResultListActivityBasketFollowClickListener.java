/*
 * Toggles a basket's follow state from its search-result row: a click unfollows through the
 * activity when the row holder reports following, and follows otherwise.
 */
package unnamed;

import android.view.View;

import com.zallabex.stock.SearchResultListActivity;
import com.zallabex.stock.domain.SearchBasketItemHolder;
import com.zallabex.stock.network.model.Basket;

class SearchResultListActivityBasketFollowClickListener implements View.OnClickListener {

	final SearchResultAdapter adapter;
	final SearchBasketItemHolder holder;
	final Basket basket;

	SearchResultListActivityBasketFollowClickListener(SearchResultAdapter adapter, SearchBasketItemHolder holder,
			Basket basket) {
		this.adapter = adapter;
		this.holder = holder;
		this.basket = basket;
	}

	@Override
	public void onClick(View v) {
		// The holder's flag is read at click time, so it decides the action as it stands at that
		// moment.
		if (holder.isFollowing) {
			SearchResultListActivity.unfollowBasket(adapter.activity, basket);
		} else {
			SearchResultListActivity.followBasket(adapter.activity, basket);
		}
	}
};

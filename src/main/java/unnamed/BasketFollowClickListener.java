/*
 * Click handler for the follow button on a basket row in the search results. It switches the
 * follow state through SearchActivity's static follow and unfollow calls.
 */
package unnamed;

import android.view.View;

import com.zallabex.stock.SearchActivity;
import com.zallabex.stock.domain.SearchBasketItemHolder;
import com.zallabex.stock.network.model.Basket;

class BasketFollowClickListener implements View.OnClickListener {

    final SearchResultsAdapter adapter;
    final SearchBasketItemHolder holder;
    final Basket basket;

    BasketFollowClickListener(SearchResultsAdapter adapter, SearchBasketItemHolder holder, Basket basket) {
        this.adapter = adapter;
        this.holder = holder;
        this.basket = basket;
    }

    @Override
    public void onClick(View v) {
        // The holder's flag picks the direction. A row marked as following unfollows, and any
        // other row follows.
        if (holder.isFollowing) {
            SearchActivity.unfollowBasket(adapter.activity, basket);
        } else {
            SearchActivity.followBasket(adapter.activity, basket);
        }
    }
}

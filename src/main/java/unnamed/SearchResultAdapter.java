/*
 * Backs the search-results list. Its rows come from the activity's shared item list, and the
 * activity's current mode chooses the row layout and holder. Each bind updates the holder,
 * attaches a fresh follow-button click listener that calls back into the activity, and hides the
 * divider on the final row. Binding the final row also asks the activity to load more; the list
 * listeners then append to the same item list and call notifyDataSetChanged on this adapter.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zallabex.stock.R;
import com.zallabex.stock.SearchResultListActivity;
import com.zallabex.stock.domain.SearchBasketItemHolder;
import com.zallabex.stock.domain.SearchStockItemHolder;
import com.zallabex.stock.domain.SearchUserItemHolder;
import com.zallabex.stock.network.model.Basket;
import com.zallabex.stock.network.model.Stock;
import com.zallabex.stock.network.model.User;

public class SearchResultAdapter extends BaseAdapter {

	/**
	 * Package-visible so the click listeners can reach the activity through adapter.activity.
	 */
	final SearchResultListActivity activity;
    public SearchResultAdapter(SearchResultListActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // Count and items are read from the activity's list on every call, so any add to or clear
        // of that list must be followed by notifyDataSetChanged.
        return SearchResultListActivity.getItems(activity).size();
    }

    @Override
    public Object getItem(int position) {
        return SearchResultListActivity.getItems(activity).get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across a refresh that replaces the
        // list.
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        View convertView = view;
        // Only new views are inflated; a recycled view keeps the holder that was set as its tag
        // when it was created.
        if (convertView == null) {
            // 0: stocks, 1: baskets, 2: users
            switch (SearchResultListActivity.getMode(activity)) {
                case 0:
                    convertView = activity.getLayoutInflater().inflate(R.layout.search_item_stock,
                            parent, false);
                    convertView.setTag(new SearchStockItemHolder(convertView));
                    break;
                case 1:
                    convertView = activity.getLayoutInflater().inflate(R.layout.search_item_basket,
                            parent, false);
                    convertView.setTag(new SearchBasketItemHolder(convertView));
                    break;
                case 2:
                    convertView = activity.getLayoutInflater().inflate(R.layout.search_item_user,
                            parent, false);
                    convertView.setTag(new SearchUserItemHolder(convertView));
                    break;
            }
        }

        // Mode is read again here, so the cast of the tag relies on the recycled view having been
        // inflated for the same mode.
        switch (SearchResultListActivity.getMode(activity)) {
            case 0: {
                Stock stock = (Stock) getItem(position);
                SearchStockItemHolder holder = (SearchStockItemHolder) convertView
                        .getTag();
                holder.update(stock);
                // A new listener is set on each bind so that the button acts on the item now at
                // this position, not on the item the view showed before.
                holder.btnFollow.setOnClickListener(new SearchResultListActivityStockFollowClickListener(this, holder, stock));
                // INVISIBLE hides the last divider while keeping its space; for example, with 5
                // items only position 4 gets it.
                holder.divider.setVisibility(position == getCount() - 1 ? View.INVISIBLE : View.VISIBLE);
            }
            break;
            case 1: {
                Basket basket = (Basket) getItem(position);
                SearchBasketItemHolder holder = (SearchBasketItemHolder) convertView
                        .getTag();
                holder.update(basket, activity);
                holder.btnFollow.setOnClickListener(new SearchResultListActivityBasketFollowClickListener(this, holder, basket));
                holder.divider.setVisibility(position == getCount() - 1 ? View.INVISIBLE : View.VISIBLE);
            }
            break;
            case 2: {
                User user = (User) getItem(position);
                SearchUserItemHolder holder = (SearchUserItemHolder) convertView
                        .getTag();
                holder.update(user, activity);
                holder.btnFollow.setOnClickListener(new SearchUserFollowClickListener(this, holder, user));
                holder.divider.setVisibility(position == getCount() - 1 ? View.INVISIBLE : View.VISIBLE);
            }
            break;
        }

        // reaching the last row loads the next page
        if (position == getCount() - 1) {
            // This runs every time the last row is bound, not only the first time.
            SearchResultListActivity.load(activity, false, false);
        }

        return convertView;
    }
}

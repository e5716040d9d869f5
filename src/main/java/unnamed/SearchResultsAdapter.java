/*
 * List adapter for the search screen that renders the activity's flat items list as mixed rows:
 * section headers, dividers, "more" links, stock, basket and user rows, and a no-result row.
 * getItemViewType maps each item's type and section codes to one of seven view types. getView
 * inflates and tags a view holder for each new view, then binds the item and attaches a follow
 * click listener to each data row. The list is read directly from activity.items, so
 * notifyDataSetChanged must be called after it changes, as the follow response listeners do.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zallabex.stock.R;
import com.zallabex.stock.SearchActivity;
import com.zallabex.stock.domain.SearchBasketItemHolder;
import com.zallabex.stock.domain.SearchStockItemHolder;
import com.zallabex.stock.domain.SearchUserItemHolder;
import com.zallabex.stock.network.model.Basket;
import com.zallabex.stock.network.model.Stock;
import com.zallabex.stock.network.model.User;

public class SearchResultsAdapter extends BaseAdapter {

	/**
	 * Supplies the items list, the layout inflater and strings. The follow click listeners also
	 * reach the activity through this field.
	 */
	final SearchActivity activity;
    /**
     * View type ids must stay within 0..6, because getViewTypeCount returns 7 and ListView
     * requires every type to be below that count.
     */
    final int typeHeader = 0, typeFooter = 1, typeMore = 2;
    final int typeStock = 3, typeBasket = 4, typeUser = 5, typeNoResult = 6;

	public SearchResultsAdapter(SearchActivity activity) {
		this.activity = activity;
	}

    @Override
    public int getViewTypeCount() {
        // One per type constant; adding a view type means raising this number.
        return 7;
    }

    @Override
	public int getCount() {
		// Counts every entry, including headers, dividers and "more" rows.
		return activity.items.size();
	}

    @Override
    public int getItemViewType(int position) {
        // Maps item.type 1 to 5 and, for data items, item.section 1 to 3. For example, type 4 with
        // section 2 becomes a basket row.
        SearchActivity.ResultItem item = activity.items.get(position);
        // item types: 1 title, 2 divider, 3 more, 4 data, 5 no result; sections: 1 stock, 2 basket, 3 user
        switch (item.type) {
            case 1:
                return typeHeader;
            case 2:
                return typeFooter;
            case 3:
                return typeMore;
            case 4:
                switch (item.section) {
                    case 1:
                        return typeStock;
                    case 2:
                        return typeBasket;
                    case 3:
                        return typeUser;
                    default:
                        return typeHeader;
                }
            case 5:
                return typeNoResult;
            // Unknown type or section codes fall back to the header type, and getView then binds
            // them as a title.
            default:
                return typeHeader;
        }
    }

	@Override
	public Object getItem(int position) {
		return activity.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids change whenever the list changes.
		return position;
	}

    @Override
    public boolean isEnabled(int position) {
        // Only data rows and "more" rows take clicks; headers, dividers and the no-result row are
        // not selectable.
        int type = getItemViewType(position);
        return type == typeBasket || type == typeStock || type == typeUser || type == typeMore;
    }

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int type = getItemViewType(position);

		// A recycled view already carries the holder for its type, because ListView only passes
		// back a convertView of the same view type.
		if (convertView == null) {
			switch (type) {
                case typeHeader:
                    convertView = activity.getLayoutInflater().inflate(R.layout.search_section_header, parent, false);
                    convertView.setTag(activity.new TitleHolder(convertView));
                    break;
				case typeFooter:
					convertView = activity.getLayoutInflater().inflate(R.layout.search_section_footer, parent, false);
					convertView.setTag(activity.new DividerHolder(convertView));
					break;
                case typeMore:
                    convertView = activity.getLayoutInflater().inflate(R.layout.search_section_more, parent, false);
                    convertView.setTag(activity.new MoreHolder(convertView));
                    break;
				case typeStock:
					convertView = activity.getLayoutInflater().inflate(R.layout.search_item_stock, parent, false);
                    convertView.setTag(new SearchStockItemHolder(convertView));
					break;
				case typeBasket:
					convertView = activity.getLayoutInflater().inflate(R.layout.search_item_basket, parent, false);
					convertView.setTag(new SearchBasketItemHolder(convertView));
					break;
                case typeUser:
                    convertView = activity.getLayoutInflater().inflate(R.layout.search_item_user, parent, false);
                    convertView.setTag(new SearchUserItemHolder(convertView));
					break;
                case typeNoResult:
                    // The no-result view is inflated without a holder tag and is not bound below.
                    convertView = activity.getLayoutInflater().inflate(R.layout.search_section_no_result, parent, false);
				default:
					break;
			}
		}

		// Binding runs for both new and recycled views, so every field must be set here or a
		// recycled row keeps its previous content.
		SearchActivity.ResultItem item = (SearchActivity.ResultItem) getItem(position);

		switch (type) {
            case typeHeader:
                SearchActivity.TitleHolder titleHolder = (SearchActivity.TitleHolder) convertView.getTag();
                // A header whose section is outside 1 to 3 keeps whatever title the view had
                // before.
                switch (item.section) {
                    case 1:
                        titleHolder.titleText.setText(R.string.search_section_stock);
                        break;
                    case 2:
                        titleHolder.titleText.setText(R.string.search_section_basket);
                        break;
                    case 3:
                        titleHolder.titleText.setText(R.string.search_section_user);
                        break;
                }
                break;
			case typeFooter:
				SearchActivity.DividerHolder dividerHolder = (SearchActivity.DividerHolder) convertView.getTag();
				// The divider is hidden after the last item of a section and shown otherwise.
				dividerHolder.divider.setVisibility(item.lastInSection ? View.INVISIBLE : View.VISIBLE);
                break;
            case typeMore:
                SearchActivity.MoreHolder moreHolder = (SearchActivity.MoreHolder) convertView.getTag();
                switch (item.section) {
                    case 1:
                        // search_more is a format string filled with the section's name.
                        moreHolder.moreText.setText(activity.getString(R.string.search_more, activity.getString(R.string.search_section_stock)));
                        break;
                    case 2:
                        moreHolder.moreText.setText(activity.getString(R.string.search_more, activity.getString(R.string.search_section_basket)));
                        break;
                    case 3:
                        moreHolder.moreText.setText(activity.getString(R.string.search_more, activity.getString(R.string.search_section_user)));
                        break;
                }
                break;
            case typeStock:
                SearchStockItemHolder stockHolder = (SearchStockItemHolder) convertView.getTag();
                Stock stock = (Stock) item.data;
                stockHolder.update(stock);

                // A new listener is attached on each bind, so a recycled button acts on its
                // current stock rather than the one it was first bound to.
                stockHolder.btnFollow.setOnClickListener(new SearchActivityStockFollowClickListener(this, stockHolder, stock));

				stockHolder.divider.setVisibility(item.lastInSection ? View.INVISIBLE : View.VISIBLE);
				break;
			case typeBasket:
				SearchBasketItemHolder basketHolder = (SearchBasketItemHolder) convertView.getTag();
				Basket basket = (Basket) item.data;
				// The basket and user holders also receive the activity when they bind.
				basketHolder.update(basket, activity);

                basketHolder.btnFollow.setOnClickListener(new BasketFollowClickListener(this, basketHolder, basket));

				basketHolder.divider.setVisibility(item.lastInSection ? View.INVISIBLE : View.VISIBLE);
				break;
            case typeUser:
                SearchUserItemHolder userHolder = (SearchUserItemHolder) convertView.getTag();
                User user = (User) item.data;
                userHolder.update(user, activity);

                userHolder.btnFollow.setOnClickListener(new UserFollowClickListener(this, userHolder, user));

                userHolder.divider.setVisibility(item.lastInSection ? View.INVISIBLE : View.VISIBLE);
				break;
			default:
                break;
        }
		return convertView;
	}
}

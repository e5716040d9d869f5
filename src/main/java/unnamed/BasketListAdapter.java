package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zallabex.stock.BasketListActivity;
import com.zallabex.stock.R;
import com.zallabex.stock.domain.BasketListItemHolder;
import com.zallabex.stock.network.model.Basket;

/**
 * Lists basket rows. When noMore is false and the list is non-empty, one extra loading row is
 * added at the end.
 */
public class BasketListAdapter extends BaseAdapter {
    final BasketListActivity activity;
    final int itemType = 0;
    final int loadingType = 1;

    public BasketListAdapter(BasketListActivity context) {
        super();
        activity = context;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // The last row is the loading row only when noMore is false, matching the extra row
        // counted in getCount.
        return BasketListActivity.getBaskets(activity) != null && !BasketListActivity.isNoMore(activity) && position == getCount() - 1 ? loadingType: itemType;
    }

    @Override
    public int getCount() {
        int count = 0;
        if (BasketListActivity.getBaskets(activity) != null) {
            // With noMore true there is no extra row. An empty list gets none either, so its
            // count is 0.
            if (BasketListActivity.isNoMore(activity)) {
                count = BasketListActivity.getBaskets(activity).size();
            } else {
                // one extra row for the loading indicator
                if (BasketListActivity.getBaskets(activity).size() > 0) {
                    count = BasketListActivity.getBaskets(activity).size() + 1;
                }
            }
        }

        return count;
    }

    @Override
    public Object getItem(int position) {
        // Valid only for basket rows; the loading row's position equals the list size.
        return BasketListActivity.getBaskets(activity) != null ? BasketListActivity.getBaskets(activity).get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean isEnabled(int position) {
        return getItemViewType(position) == itemType;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Cases 0 and 1 below match the itemType and loadingType fields; this local shadows the
        // field.
        int itemType = getItemViewType(position);
        View view = convertView;
        if (view == null) {
            switch (itemType) {
                case 0:
                    view = activity.getLayoutInflater().inflate(R.layout.discover_basket_item, parent, false);
                    BasketListItemHolder holder = new BasketListItemHolder(view, activity);
                    view.setTag(holder);
                    break;

                case 1:
                    view = activity.getLayoutInflater().inflate(R.layout.list_loading, parent, false);
                    break;
            }
        }

        Basket basket;
        switch (itemType) {
            case 0:
                basket = (Basket)getItem(position);
                BasketListItemHolder holder = (BasketListItemHolder)view.getTag();
                holder.updateWithBasket(basket, BasketListActivity.getOrderBy(activity), BasketListActivity.getTagId(activity));
                // The divider is hidden on the final row only when no loading row follows it.
                holder.divider.setVisibility(position == getCount() - 1 && BasketListActivity.isNoMore(activity) ? View.INVISIBLE : View.VISIBLE);
                break;

            case 1:
                // Binding the loading row is what calls loadBaskets(false, false).
                BasketListActivity.callLoadBaskets(activity, false, false);
                break;
        }

        return view;
    }
}

package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zallabex.stock.BasketListActivity;
import com.zallabex.stock.R;
import com.zallabex.stock.domain.BasketListItemHolder;
import com.zallabex.stock.network.model.Basket;

/**
 * Lists basket rows. When hasMore is false and the list is non-empty, one extra loading row is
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
        // The last row is the loading row only when hasMore is false, matching the extra row
        // counted in getCount.
        return activity.getBaskets() != null && !activity.isHasMore() && position == getCount() - 1 ? loadingType: itemType;
    }

    @Override
    public int getCount() {
        int count = 0;
        if (activity.getBaskets() != null) {
            // With hasMore true there is no extra row. An empty list gets none either, so its
            // count is 0.
            if (activity.isHasMore()) {
                count = activity.getBaskets().size();
            } else {
                // one extra row for the loading indicator
                if (activity.getBaskets().size() > 0) {
                    count = activity.getBaskets().size() + 1;
                }
            }
        }

        return count;
    }

    @Override
    public Object getItem(int position) {
        // Valid only for basket rows; the loading row's position equals the list size.
        return activity.getBaskets() != null ? activity.getBaskets().get(position) : null;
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
                holder.updateWithBasket(basket, activity.getOrderBy(), activity.getTagId());
                // The divider is hidden on the final row only when no loading row follows it.
                holder.divider.setVisibility(position == getCount() - 1 && activity.isHasMore() ? View.INVISIBLE : View.VISIBLE);
                break;

            case 1:
                // Binding the loading row is what calls reloadBaskets(false, false).
                activity.reloadBaskets(false, false);
                break;
        }

        return view;
    }
}

/*
 * Adapts the activity's basket list to a list view and drives paging. Each row is bound through a
 * BasketHolder kept in the view's tag. Showing the last row requests the next page when more pages
 * exist and none is loading. Counts and items are read from the activity on every call, so the
 * adapter keeps no copy of its own.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zallabex.stock.MyBasketActivity;
import com.zallabex.stock.R;
import com.zallabex.stock.network.model.Basket;

public class MyBasketAdapter extends BaseAdapter {

    final MyBasketActivity activity;

    public MyBasketAdapter(MyBasketActivity activity){
        super();
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return MyBasketActivity.getBaskets(activity).size();
    }

    @Override
    public Object getItem(int position) {
        return MyBasketActivity.getBaskets(activity).get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.personal_homepage_item, parent, false);
            // Inflate and create the holder only for fresh views; recycled views reuse the holder
            // already stored in their tag.
            convertView.setTag(activity.new BasketHolder(convertView));
        }

        Basket basket = (Basket) getItem(position);
        ((MyBasketActivity.BasketHolder) convertView.getTag()).bind(basket);

        // Request the next page when the last row is shown
        if (position == getCount() - 1 && MyBasketActivity.isHasMore(activity) && !MyBasketActivity.isLoading(activity)) {
            MyBasketActivity.requestPage(activity, MyBasketActivity.nextPage(activity), false);
            // Clearing hasMore at once stops later getView calls for the same last row from
            // sending the page request twice. For example, with 20 baskets, position 19 triggers
            // one request, and rebinding that row does nothing until hasMore is true again.
            MyBasketActivity.setHasMore(activity, false);
        }
        return convertView;
    }
}

/*
 * Shows the fragment's order list with two row kinds: real orders, and a text indicator row that
 * the list holds as an Order with a null id. Order rows keep a fragment ListItemManager in their
 * tag and are rebound on each getView. The indicator row needs no binding. Every row reports
 * itself disabled, so the ListView delivers no item clicks for any of them.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zallabex.stock.R;
import com.zallabex.stock.fragment.CancelOrderFragment;
import com.zallabex.stock.network.model.Order;

public class CancelOrderAdapter extends BaseAdapter {
    public CancelOrderAdapter(CancelOrderFragment fragment) { this.fragment = fragment; }

    @Override
    public int getViewTypeCount() {
        // section header of placeholder
        // order item
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        Order order = (Order) getItem(position);
        // An order without an id is the placeholder and gets type 1; every order with an id gets
        // type 0.
        return order.id == null ? 1 : 0;
    }

    @Override
    public boolean isEnabled(int position) {
        return false;
    }

    @Override
    public int getCount() {
        return CancelOrderFragment.getOrders(fragment).size();
    }

    @Override
    public Object getItem(int position) {
        return CancelOrderFragment.getOrders(fragment).get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        int viewType = getItemViewType(position);
        if (view == null) {
            if (viewType == 0) {
                view = fragment.getActivity()
                        .getLayoutInflater()
                        .inflate(R.layout.cancel_order_list_item, parent, false);
                view.setTag(fragment.new ListItemManager(view));
            } else {
                view = fragment.getActivity()
                        .getLayoutInflater()
                        .inflate(R.layout.cancel_order_text_indicator, parent, false);
            }
        }
        if (viewType == 0) {
            CancelOrderFragment.ListItemManager cacheh = (CancelOrderFragment.ListItemManager) view.getTag();
            Order order = (Order) CancelOrderFragment.getAdapter(fragment).getItem(position);
            // The position goes to bind along with the order, so the holder knows which list entry
            // its row shows.
            cacheh.bind(order, position);
        }
        return view;
    }

    final CancelOrderFragment fragment;
}

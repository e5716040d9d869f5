/*
 * List adapter for the friends screen that reads its rows from the activity's user list and adds
 * one trailing loading row while more pages remain. A user row is bound through the activity's
 * UserViewHolder, kept in the view's tag. Showing the loading row starts the next page load unless
 * a load is already running, which gives scrolling that loads further pages.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zallabex.stock.FriendsActivity;
import com.zallabex.stock.R;
import com.zallabex.stock.network.model.User;

public class FriendsAdapter extends BaseAdapter {

    final FriendsActivity activity;
    private final int TYPE_LOADING = 0;
    private final int TYPE_ITEM = 1;

    public FriendsAdapter(FriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // An empty user list gives zero rows, so the loading row is hidden too; 20 users with more
        // pages gives 21 rows, and without more pages 20.
        return FriendsActivity.accessUsers(activity).size() == 0 ? 0
                                                              : FriendsActivity.accessHasMorePages(activity) ? FriendsActivity.accessUsers(activity).size() + 1 : FriendsActivity.accessUsers(activity).size();
    }

    @Override
    public Object getItem(int position) {
        // The loading row's position equals the user count, so it returns null there.
        return position < FriendsActivity.accessUsers(activity).size() ? FriendsActivity.accessUsers(activity).get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions past the last user are the loading row; isEnabled relies on this, so the
        // loading row cannot be clicked.
        return position < FriendsActivity.accessUsers(activity).size() ? TYPE_ITEM : TYPE_LOADING;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public boolean isEnabled(int position) {
        return getItemViewType(position) == TYPE_ITEM;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final User user = (User) getItem(position);
        int type = getItemViewType(position);
        if (convertView == null) {
            switch (type) {
                case TYPE_LOADING:
                    convertView = activity.getLayoutInflater().inflate(R.layout.list_loading, parent, false);
                    break;
                case TYPE_ITEM:
                    convertView = activity.getLayoutInflater().inflate(R.layout.friends_item, parent, false);
                    // One holder is made per inflated item view and reused through the tag when
                    // the view is recycled.
                    convertView.setTag(activity.new UserViewHolder(convertView));
                    break;
            }
        }
        switch (type) {
            case TYPE_LOADING:
                // The loading check keeps redraws of the loading row from firing a second request
                // while a page is in flight.
                if (!FriendsActivity.accessLoading(activity) && FriendsActivity.accessHasMorePages(activity)) {
                    FriendsActivity.accessLoadPage(activity, FriendsActivity.accessNextPage(activity), false);
                }
                break;
            case TYPE_ITEM:
                FriendsActivity.UserViewHolder holder = (FriendsActivity.UserViewHolder)convertView.getTag();
                holder.bind(user);
                break;
        }
        return convertView;

    }
}

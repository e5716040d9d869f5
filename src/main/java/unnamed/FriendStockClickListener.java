/*
 * Opens the personal homepage of a friend shown in a list row. The row holder's current adapter
 * position picks that friend from the adapter's user array, and isDetail is sent as false.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.zallabex.stock.PersonalHomepageActivity;
import com.zallabex.stock.StockDetailsActivity;

/**
 * 点击项后，打开该用户的个人页面
 */
public class FriendStockClickListener implements View.OnClickListener {
    final StockDetailsActivity.FriendsFollowStockAdapter.Vh holder;
    final StockDetailsActivity.FriendsFollowStockAdapter adapter;

    public FriendStockClickListener(StockDetailsActivity.FriendsFollowStockAdapter.Vh vh, StockDetailsActivity.FriendsFollowStockAdapter adapter) {
        holder = vh;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        //点击项后，打开该用户的个人页面
        int position = holder.getAdapterPosition();
        // getAdapterPosition is negative while the row is being removed or is not yet laid out.
        // Such a value cannot index the user array.
        if (position < 0) {
            return;
        }
        Intent intent = new Intent(holder.adapter.activity, PersonalHomepageActivity.class);
        // The user is read through the holder's own adapter reference, not the adapter field.
        intent.putExtra("key.user", StockDetailsActivity.FriendsFollowStockAdapter.getUsers(holder.adapter)[position]);
        intent.putExtra("key.isDetail", false);
        holder.adapter.activity.startActivity(intent);
    }
}

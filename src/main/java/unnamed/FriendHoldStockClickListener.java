/*
 * Opens the personal homepage of a friend who holds this stock. The user given at construction is
 * sent with isDetail set to false, and the holding section's activity starts the screen.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.zallabex.stock.PersonalHomepageActivity;
import com.zallabex.stock.StockDetailsActivity;
import com.zallabex.stock.network.model.User;

public class FriendHoldStockClickListener implements View.OnClickListener {

    final StockDetailsActivity.FriendsHoldStock stock;
    final User user;

    public FriendHoldStockClickListener(StockDetailsActivity.FriendsHoldStock friendsHoldStock, User user) {
        this.stock = friendsHoldStock;
        this.user = user;

    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(stock.activity, PersonalHomepageActivity.class);
        intent.putExtra("key.user", user);
        intent.putExtra("key.isDetail", false);
        stock.activity.startActivity(intent);
    }
}

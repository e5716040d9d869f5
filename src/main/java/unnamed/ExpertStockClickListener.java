/*
 * Sends an expert entry to one of two screens: the expert's basket when one is set, otherwise the
 * expert's personal homepage.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.zallabex.stock.BasketDetailActivity;
import com.zallabex.stock.PersonalHomepageActivity;
import com.zallabex.stock.fragment.DiscoverFragment2;
import com.zallabex.stock.network.model.User;

public class ExpertStockClickListener implements View.OnClickListener {
    final DiscoverFragment2.ExpertStockViewHolder holder;
    public ExpertStockClickListener(DiscoverFragment2.ExpertStockViewHolder holder){this.holder = holder;}

    @Override
    public void onClick(View v) {
        // A non-null basketId wins; contest goes with it as "key.type", the same extras the fancy
        // basket listener sends.
        if (holder.expert.basketId != null) {
            Intent intent = new Intent(holder.fragment.activity, BasketDetailActivity.class);
            intent.putExtra("key.id", holder.expert.basketId);
            intent.putExtra("key.type", holder.expert.contest);
            holder.fragment.startActivity(intent);
        } else {
            Intent intent = new Intent(holder.fragment.activity, PersonalHomepageActivity.class);
            // Only the user id is known here, so a User is built from it; "key.isDetail" is sent
            // as false.
            intent.putExtra("key.user", new User(holder.expert.userId));
            intent.putExtra("key.isDetail", false);
            holder.fragment.startActivity(intent);
        }
    }
}

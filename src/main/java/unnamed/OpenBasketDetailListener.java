/*
 * Opens the basket detail screen for the basket bound to a related-basket row. The screen is
 * started from the row holder's owner, with the basket id and its contest value as extras.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.zallabex.stock.BasketDetailActivity;
import com.zallabex.stock.RelatedBasketListActivity.BasketViewHolder;

public class OpenBasketDetailListener implements View.OnClickListener {

    final BasketViewHolder activity;

    public OpenBasketDetailListener(BasketViewHolder activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.owner,
                BasketDetailActivity.class);
        intent.putExtra("key.id", activity.basket.id);
        // The contest value is stored under the key.type extra, next to the id under key.id.
        intent.putExtra("key.type", activity.basket.contest);
        activity.owner.startActivity(intent);
    }
}

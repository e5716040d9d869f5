/*
 * Volley success listener for basket lists: it clears the activity's loading flag and then appends
 * the received baskets to the activity.
 */
package unnamed;

import com.android.volley.Response;
import com.zallabex.stock.HisBasketAndFollowedActivity;
import com.zallabex.stock.network.model.Basket;

public class BasketsLoadListener implements Response.Listener<Basket[]> {
    final HisBasketAndFollowedActivity activity;

    public BasketsLoadListener(HisBasketAndFollowedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Basket[] baskets) {
        handleBaskets(baskets);
    }

    /**
     * No null or empty check is done here; the array goes straight to appendItems.
     */
    public void handleBaskets(Basket[] items) {
        HisBasketAndFollowedActivity.setLoading(activity, false);
        HisBasketAndFollowedActivity.appendItems(activity, items);
    }
}

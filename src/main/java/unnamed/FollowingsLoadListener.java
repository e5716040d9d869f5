/*
 * Volley success listener for followings: it clears the activity's loading flag, then appends the
 * received FollowingAll items through the same appendItems path that BasketsLoadListener uses.
 */
package unnamed;

import com.android.volley.Response;
import com.zallabex.stock.HisBasketAndFollowedActivity;
import com.zallabex.stock.network.model.FollowingAll;

public class FollowingsLoadListener implements Response.Listener<FollowingAll[]> {
    final HisBasketAndFollowedActivity activity;

    public FollowingsLoadListener(HisBasketAndFollowedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(FollowingAll[] followingAlls) {
        handleFollowings(followingAlls);
    }

    public void handleFollowings(FollowingAll[] items) {
        HisBasketAndFollowedActivity.setLoading(activity, false);
        HisBasketAndFollowedActivity.appendItems(activity, items);
    }
}

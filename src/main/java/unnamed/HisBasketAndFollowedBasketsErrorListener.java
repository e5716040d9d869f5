/*
 * Error listener for basket requests on HisBasketAndFollowedActivity: it clears the loading flag
 * and shows the API error's message as a short toast. Its body matches FollowingsErrorListener, so
 * both failures leave the activity in the same state.
 */
package unnamed;

import com.zallabex.stock.HisBasketAndFollowedActivity;
import com.zallabex.stock.network.APIError;
import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.utils.ToastUtils;

public class HisBasketAndFollowedBasketsErrorListener implements HttpManager.ErrorListener {
    final HisBasketAndFollowedActivity activity;

    public HisBasketAndFollowedBasketsErrorListener(HisBasketAndFollowedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(APIError error) {
        HisBasketAndFollowedActivity.setLoading(activity, false);
        ToastUtils.showShort(activity.getApplicationContext(), error.errorMessage());
    }
}

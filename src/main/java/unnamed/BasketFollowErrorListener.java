/*
 * When a follow or unfollow request fails, this enables the view that was passed in and shows a
 * long toast. The cancel flag picks the unfollow failure message over the follow one.
 */
package unnamed;

import android.view.View;

import com.zallabex.stock.BasketDetailActivity;
import com.zallabex.stock.network.APIError;
import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.utils.ToastUtils;

public class BasketFollowErrorListener implements HttpManager.ErrorListener {
    final BasketDetailActivity activity;
    final View view;
    final boolean cancel;

    public BasketFollowErrorListener(BasketDetailActivity context, View view, boolean cancel) {
        activity = context;
        this.view = view;
        this.cancel = cancel;
    }

    @Override
    public void onErrorResponse(APIError error) {
        view.setEnabled(true);
        ToastUtils.showLong(activity, cancel ? "取消关注失败" :"关注失败");
    }
}

/*
 * Handles a failed follow or unfollow request by showing a long toast and re-enabling the view.
 * The flag given at construction picks which failure message appears.
 */
package unnamed;

import android.view.View;

import com.zallabex.stock.StockDetailsActivity;
import com.zallabex.stock.network.APIError;
import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.utils.ToastUtils;

public class StockDetailsFollowErrorListener implements HttpManager.ErrorListener {

    final StockDetailsActivity.BottomBarManager manager;
    final boolean unfollowing;
    final View view;

    public StockDetailsFollowErrorListener(StockDetailsActivity.BottomBarManager bottomBarManager, boolean unfollowing, View view) {
        this.manager = bottomBarManager;
        this.unfollowing = unfollowing;
        this.view = view;
    }

    @Override
    public void onErrorResponse(APIError error) {
        ToastUtils.showLong(manager.activity, unfollowing ? "取消关注失败" : "关注失败");
        // Re-enabling the view lets the user try the action again.
        view.setEnabled(true);
    }
}

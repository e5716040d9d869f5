/*
 * Handles a successful follow or unfollow request. It shows a success toast for the action,
 * re-enables the view, and flips the follow checkbox and its label. It then posts a
 * FocusStockEvent on the shared bus so subscribers hear of the change.
 */
package unnamed;

import android.view.View;

import com.android.volley.Response;
import com.zallabex.stock.R;
import com.zallabex.stock.StockDetailsActivity;
import com.zallabex.stock.event.BusProvider;
import com.zallabex.stock.event.FocusStockEvent;
import com.zallabex.stock.network.model.Stock;
import com.zallabex.stock.utils.ToastUtils;

public class StockDetailsFollowSuccessListener implements Response.Listener {
    final StockDetailsActivity.BottomBarManager manager;
    final boolean unfollowing;
    final View view;

    public StockDetailsFollowSuccessListener(StockDetailsActivity.BottomBarManager bottomBarManager, boolean unfollowing, View view) {
        this.manager = bottomBarManager;
        this.unfollowing = unfollowing;
        this.view = view;
    }

    @Override
    public void onResponse(Object o) {
        handleFollowResult((Stock) o);
    }

    public void handleFollowResult(Stock result) {
        ToastUtils.showLong(manager.activity, unfollowing ? "取消关注成功" : "关注成功");
        view.setEnabled(true);
        manager.follow.toggle();
        // The label is read after the toggle, so it matches the new state: a checked box shows the
        // followed text.
        manager.follow.setText(manager.follow.isChecked() ? R.string.followed : R.string.add_follow);
        BusProvider.getInstance().post(new FocusStockEvent());
    }
}

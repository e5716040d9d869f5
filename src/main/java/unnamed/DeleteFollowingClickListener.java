/*
 * Splits the checked rows of the FollowingCompileActivity list into stock ids and basket ids, and
 * sends one unfollow request for each kind that has any. The activity's row list is swapped for an
 * empty one before the requests go out. Rows of a kind with no request are put back at once; rows
 * of a kind with a request are put back later from the saved list, by that request's reply or
 * error listener. Each request raises the activity's pending count first, so the reply listeners
 * can tell when every request has come back.
 */
package unnamed;

import android.view.View;

import com.zallabex.stock.FollowingCompileActivity;
import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.utils.ToastUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class DeleteFollowingClickListener implements View.OnClickListener {
    final FollowingCompileActivity activity;

    public DeleteFollowingClickListener(FollowingCompileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        List<String> stockIds = new ArrayList<String>();
        List<String> basketIds = new ArrayList<String>();
        for (FollowingCompileActivity.StockHasCheckState item : FollowingCompileActivity
                .getStockStates(this.activity)) {
            if (item.checked) {
                if (item.stock.isBasket) {
                    basketIds.add(item.stock.id);
                } else {
                    stockIds.add(item.stock.id);
                }
            }
        }
        // With no row checked, only the message "please select the stocks and baskets to delete"
        // is shown, and the list is left as it is.
        if (stockIds.isEmpty() && basketIds.isEmpty()) {
            ToastUtils.showLong(this.activity, "请选择要删除的股票和组合");
            return;
        }
        // deletedStates holds every row, checked or not, not only the deleted ones; the listeners
        // filter it by kind and by the ids the server returns.
        final List<FollowingCompileActivity.StockHasCheckState> deletedStates = FollowingCompileActivity
                .getStockStates(this.activity);
        // A new LinkedList replaces the old list rather than clearing it, because deletedStates
        // still refers to the old list and must keep its rows.
        FollowingCompileActivity.setStockStates(this.activity,
                new LinkedList<FollowingCompileActivity.StockHasCheckState>());
        // Example: one basket checked and no stock checked leaves stockIds empty, so every stock
        // row goes back now and only the basket rows wait for the basket reply.
        if (stockIds.isEmpty()) {
            for (FollowingCompileActivity.StockHasCheckState item : deletedStates) {
                if (!item.stock.isBasket) {
                    FollowingCompileActivity.getStockStates(this.activity).add(
                            item);
                }
            }
        }
        // The same applies to baskets when only stocks were checked. When both kinds are checked,
        // neither loop runs and the list stays empty until the replies arrive.
        if (basketIds.isEmpty()) {
            for (FollowingCompileActivity.StockHasCheckState item : deletedStates) {
                if (item.stock.isBasket) {
                    FollowingCompileActivity.getStockStates(this.activity).add(
                            item);
                }
            }
        }
        if (basketIds.size() > 0) {
            // The pending count is raised before the request is queued, so it is already up when a
            // reply listener lowers it.
            FollowingCompileActivity.postIncrementPendingCount(this.activity);
            HttpManager
                    .getInstance()
                    .unfollowBaskets(
                            basketIds.toArray(new String[basketIds.size()]),
                            new UnfollowBasketsResponseListener(this,
                                    deletedStates),
                            new UnfollowBasketsErrorListener(this,
                                    deletedStates));
        }
        if (stockIds.size() > 0) {
            FollowingCompileActivity.postIncrementPendingCount(this.activity);
            HttpManager
                    .getInstance()
                    .unfollowStocks(
                            stockIds.toArray(new String[stockIds.size()]),
                            new UnfollowStocksResponseListener(this,
                                    deletedStates),
                            new UnfollowStocksErrorListener(this, deletedStates));
        }
    }
}

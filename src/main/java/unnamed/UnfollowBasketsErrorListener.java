package unnamed;

import com.zallabex.stock.FollowingCompileActivity;
import com.zallabex.stock.network.APIError;
import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.utils.ToastUtils;

import java.util.List;

/**
 * On a failed basket unfollow, adds every basket row from the saved list back, checked or not.
 */
class UnfollowBasketsErrorListener implements HttpManager.ErrorListener {
    final DeleteFollowingClickListener                                         outer;
    final List<FollowingCompileActivity.StockHasCheckState>                    states;

    UnfollowBasketsErrorListener(DeleteFollowingClickListener outer,
            List<FollowingCompileActivity.StockHasCheckState> states) {
        this.outer = outer;
        this.states = states;
    }

    @Override
    public void onErrorResponse(APIError error) {
        FollowingCompileActivity.postDecrementPendingCount(this.outer.activity);
        // The rows come back and the server message shows whether or not the stock reply is
        // still pending, as the reply listeners put their rows back at once.
        for (FollowingCompileActivity.StockHasCheckState state : this.states) {
            if (state.stock.isBasket) {
                // Restored baskets are appended at the end of the list.
                FollowingCompileActivity.getStockStates(this.outer.activity)
                        .add(state);
            }
        }
        FollowingCompileActivity.getAdapter(this.outer.activity)
                .notifyDataSetChanged();
        ToastUtils.showLong(this.outer.activity, error.errorMessage());
    }
}

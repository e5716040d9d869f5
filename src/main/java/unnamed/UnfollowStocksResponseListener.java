package unnamed;

import android.widget.TextView;

import com.android.volley.Response;
import com.zallabex.stock.FollowingCompileActivity;
import com.zallabex.stock.R;
import com.zallabex.stock.event.BusProvider;
import com.zallabex.stock.event.FocusStockEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles the stock reply by putting back the non-basket rows, taken from the saved list, whose
 * ids the server returned.
 */
class UnfollowStocksResponseListener implements Response.Listener<String[]> {
    final DeleteFollowingClickListener                                         outer;
    final List<FollowingCompileActivity.StockHasCheckState>                    states;

    UnfollowStocksResponseListener(DeleteFollowingClickListener outer,
                                   List<FollowingCompileActivity.StockHasCheckState> states) {
        this.outer = outer;
        this.states = states;
    }

    @Override
    public void onResponse(String[] response) {
        restoreUnfollowedStocks(response);
    }

    public void restoreUnfollowedStocks(String[] response) {
        // The count is lowered before the check below, so this reply counts as done.
        FollowingCompileActivity.decrementPendingCount(this.outer.activity);
        List<FollowingCompileActivity.StockHasCheckState> unfollowedStates = new ArrayList<FollowingCompileActivity.StockHasCheckState>();
        // Each returned id matches at most one non-basket row, and a basket sharing that id is
        // skipped.
        for (String basketId : response) {
            for (FollowingCompileActivity.StockHasCheckState state : this.states) {
                if ((!state.stock.isBasket) && state.stock.id.equals(basketId)) {
                    unfollowedStates.add(state);
                    break;
                }
            }
        }
        // Rows are inserted at index 0, so stocks stay ahead of the baskets that the basket
        // listener appends.
        FollowingCompileActivity.getStockStates(this.outer.activity).addAll(0,
                unfollowedStates);
        // Only the final outstanding reply refreshes the list, posts FocusStockEvent and resets
        // the delete label.
        if (FollowingCompileActivity.getPendingCount(this.outer.activity) == 0) {
            BusProvider.getInstance().post(new FocusStockEvent());
            FollowingCompileActivity.getAdapter(this.outer.activity)
                    .notifyDataSetChanged();
            ((TextView) this.outer.activity
                    .findViewById(R.id.delete_selection)).setText("删除");
        }
    }
}

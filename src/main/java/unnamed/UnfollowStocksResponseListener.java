package unnamed;

import android.widget.TextView;

import com.android.volley.Response;
import com.zallabex.stock.FollowingCompileActivity;
import com.zallabex.stock.R;
import com.zallabex.stock.event.BusProvider;
import com.zallabex.stock.event.FocusStockEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Handles the stock reply by putting back the non-basket rows, taken from the saved list, whose
 * ids the server did not return as unfollowed.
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
        List<FollowingCompileActivity.StockHasCheckState> keptStates = new ArrayList<FollowingCompileActivity.StockHasCheckState>();
        // The reply names the unfollowed ids; every other non-basket row of the saved list is
        // kept.
        for (FollowingCompileActivity.StockHasCheckState state : this.states) {
            if ((!state.stock.isBasket) && !Arrays.asList(response).contains(state.stock.id)) {
                keptStates.add(state);
            }
        }
        // Rows are inserted at index 0, so stocks stay ahead of the baskets that the basket
        // listener appends.
        FollowingCompileActivity.getStockStates(this.outer.activity).addAll(0,
                keptStates);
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

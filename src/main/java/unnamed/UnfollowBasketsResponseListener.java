/*
 * Finishes the basket half of a delete started by DeleteFollowingClickListener. It lowers the
 * activity's pending count and puts back basket rows from the saved list. Once no request is left
 * pending, it posts a FocusStockEvent on the bus, redraws the list and resets the delete label.
 * The saved list and the pending count are shared with the stock reply listener and the two error
 * listeners, and each puts back only its own kind of row.
 */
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
 * Handles the basket reply by appending the basket rows, taken from the saved list, whose ids the
 * server did not return as unfollowed.
 */
class UnfollowBasketsResponseListener implements Response.Listener<String[]> {
    final DeleteFollowingClickListener                                         outer;
    final List<FollowingCompileActivity.StockHasCheckState>                    states;

    UnfollowBasketsResponseListener(DeleteFollowingClickListener outer,
            List<FollowingCompileActivity.StockHasCheckState> states) {
        this.outer = outer;
        this.states = states;
    }

    @Override
    public void onResponse(String[] response) {
        restoreUnfollowedBaskets(response);
    }

    public void restoreUnfollowedBaskets(String[] response) {
        // The count is lowered before the check below; if the stock request is still pending, the
        // count stays above zero and the refresh is left to that later reply.
        FollowingCompileActivity.decrementPendingCount(this.outer.activity);
        List<FollowingCompileActivity.StockHasCheckState> keptStates = new ArrayList<FollowingCompileActivity.StockHasCheckState>();
        // The reply names the unfollowed ids; every other basket row of the saved list is kept.
        for (FollowingCompileActivity.StockHasCheckState state : this.states) {
            // Example: saved baskets A, B and C with a reply of [A, C] keep only B, while an empty
            // reply keeps all three. Each row costs one linear contains over the reply.
            if (state.stock.isBasket && !Arrays.asList(response).contains(state.stock.id)) {
                keptStates.add(state);
            }
        }
        // addAll appends, so kept baskets go after any rows already in the list, whereas the stock
        // reply inserts its rows at index 0.
        FollowingCompileActivity.getStockStates(this.outer.activity).addAll(
                keptStates);
        // The redraw, the event and the label reset wait until every request is back, so the list
        // is not shown half restored; the label returns to plain 删除 ("delete").
        if (FollowingCompileActivity.getPendingCount(this.outer.activity) == 0) {
            BusProvider.getInstance().post(new FocusStockEvent());
            FollowingCompileActivity.getAdapter(this.outer.activity)
                    .notifyDataSetChanged();
            ((TextView) this.outer.activity
                    .findViewById(R.id.delete_selection)).setText("删除");
        }
    }
}

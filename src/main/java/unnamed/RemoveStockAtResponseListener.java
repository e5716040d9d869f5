/*
 * After a successful reply, removes the row at the stored position from the activity's stock list
 * and tells the adapter to redraw. The Stock in the reply is cast but not read.
 */
package unnamed;

import com.android.volley.Response;
import com.zallabex.stock.FollowingCompileActivity;
import com.zallabex.stock.network.model.Stock;

public class RemoveStockAtResponseListener implements Response.Listener {
    final FollowingCompileActivity activity;
    final int                      position;

    public RemoveStockAtResponseListener(FollowingCompileActivity activity,
                                         int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onResponse(Object response) {
        removeStock((Stock) response);
    }

    public void removeStock(Stock response) {
        // remove is called with an int, so it removes by index, not by object; a position at or
        // past the list size throws IndexOutOfBoundsException.
        FollowingCompileActivity.getStockStates(this.activity).remove(
                this.position);
        FollowingCompileActivity.getAdapter(this.activity)
                .notifyDataSetChanged();
    }
}

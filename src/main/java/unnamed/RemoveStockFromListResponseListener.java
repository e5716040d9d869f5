/*
 * Drops the row at the stored position from the activity's stock list after a successful reply,
 * then notifies the adapter so the list view redraws.
 */
package unnamed;

import com.android.volley.Response;
import com.zallabex.stock.FollowingCompileActivity;
import com.zallabex.stock.network.model.Stock;

public class RemoveStockFromListResponseListener implements
        Response.Listener {
    final FollowingCompileActivity activity;
    final int                      position;

    public RemoveStockFromListResponseListener(FollowingCompileActivity activity,
                                               int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onResponse(Object response) {
        // The raw listener hands over an Object. It is cast to Stock, which throws
        // ClassCastException for any other type, and removeStock then never reads it.
        removeStock((Stock) response);
    }

    public void removeStock(Stock response) {
        // Removal is by index, and every row after it shifts down by one.
        FollowingCompileActivity.getStockStates(this.activity).remove(
                this.position);
        FollowingCompileActivity.getAdapter(this.activity)
                .notifyDataSetChanged();
    }
}

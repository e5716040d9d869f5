/*
 * Handles a successful response by ignoring its body, clearing the activity's favorited flag and
 * deselecting bottomCollectBtn to match.
 */
package unnamed;

import com.android.volley.Response;
import com.zallabex.stock.TopLineActivity;

public class CancelCollectListener implements Response.Listener<Object> {
    final TopLineActivity activity;

    public CancelCollectListener(TopLineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(final Object value) {
        activity.favorited = false;
        activity.bottomCollectBtn.setSelected(activity.favorited);
        // Result code 0 is the counterpart of the 1 that CollectListener sets.
        activity.setResult(0);
    }
}

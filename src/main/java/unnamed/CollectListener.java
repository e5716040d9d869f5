/*
 * Handles a successful response by marking the activity as favorited; the returned Favorite is
 * passed on but never read.
 */
package unnamed;

import com.android.volley.Response;
import com.zallabex.stock.TopLineActivity;
import com.zallabex.stock.network.model.Favorite;

public class CollectListener implements Response.Listener<Favorite> {
    final TopLineActivity activity;

    public CollectListener(TopLineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(final Favorite value) {
        markCollected(value);
    }

    /**
     * The flag is set before the button so the selected state mirrors it; result code 1 is the
     * counterpart of the 0 that CancelCollectListener sets.
     */
    public void markCollected(Favorite favorite) {
        activity.favorited = true;
        activity.bottomCollectBtn.setSelected(activity.favorited);
        activity.setResult(1);
    }
}

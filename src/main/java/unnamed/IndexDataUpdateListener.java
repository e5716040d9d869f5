/*
 * Applies one real-time index update from SpotlightClient to the fragment. The header strip is
 * redrawn only when updateIndex returns true and a header holder exists.
 */
package unnamed;

import com.zallabex.stock.fragment.FollowingMarketFragment;
import com.zallabex.stock.network.model.IndexData;
import com.zallabex.stock.network.realtime.SpotlightClient;

public class IndexDataUpdateListener implements SpotlightClient.Listener {
    final FollowingMarketFragment fragment;

    public IndexDataUpdateListener(FollowingMarketFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(Object result) {
        handleIndexData((IndexData) result);
    }

    public void handleIndexData(IndexData data) {
        boolean found = FollowingMarketFragment.updateIndex(fragment, data);
        // When updateIndex returns false, no redraw is requested.
        if (FollowingMarketFragment.getHeaderHolder(fragment) != null && found) {
            FollowingMarketFragment.HeaderHolder.getAdapter(FollowingMarketFragment.getHeaderHolder(fragment)).notifyDataSetChanged();
        }
    }
}

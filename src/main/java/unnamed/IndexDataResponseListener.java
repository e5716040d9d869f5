/*
 * Replaces the fragment's index list with a freshly fetched array, redraws the header strip when a
 * header holder exists, and saves the array to index.cache.
 */
package unnamed;

import com.android.volley.Response;
import com.zallabex.stock.AppContext;
import com.zallabex.stock.fragment.FollowingMarketFragment;
import com.zallabex.stock.network.model.IndexData;
import com.zallabex.stock.utils.FileUtils;

import java.util.Arrays;

public class IndexDataResponseListener implements Response.Listener<IndexData[]> {
    final FollowingMarketFragment fragment;

    public IndexDataResponseListener(FollowingMarketFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(IndexData[] indexDatas) {
        applyIndexData(indexDatas);
    }

    public void applyIndexData(IndexData[] indexDatas) {
        // The list is emptied and refilled in place, so HeaderIndexAdapter, which reads it through
        // getIndexes, sees the new entries.
        FollowingMarketFragment.getIndexes(fragment).clear();
        FollowingMarketFragment.getIndexes(fragment).addAll(Arrays.asList(indexDatas));
        // Without a header holder the list is still updated, and an adapter created later reads
        // the new entries.
        if (FollowingMarketFragment.getHeaderHolder(fragment) != null) {
            FollowingMarketFragment.HeaderHolder.getAdapter(FollowingMarketFragment.getHeaderHolder(fragment)).notifyDataSetChanged();
        }
        FileUtils.saveToJsonFile("index.cache", indexDatas, AppContext.INSTANCE.getApplication());
    }
}

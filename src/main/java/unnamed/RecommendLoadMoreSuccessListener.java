/*
 * Appends a loaded page of feeds after filtering and tells the adapter whether another page may
 * follow.
 */
package unnamed;

import com.android.volley.Response;
import com.zallabex.stock.fragment.RecommendFragment;
import com.zallabex.stock.network.model.Feed;

import java.util.HashSet;

public class RecommendLoadMoreSuccessListener implements Response.Listener<Feed[]> {
        final RecommendFragment fragment;
        public RecommendLoadMoreSuccessListener(RecommendFragment thisArg) { fragment = thisArg; }
        @Override
        public void onResponse(Feed[] response) {
            handleMoreFeeds(response);
        }

        public void handleMoreFeeds(Feed[] feeds) {
            // A fresh empty id set is passed each time, so nothing gathered in it carries across
            // pages.
            fragment.feeds.addAll(fragment.filterNewFeeds(feeds, new HashSet<String>(), true));
            // A full page of 10 means more may follow
            fragment.adapter.endLoadMore(feeds.length >= 10);

        }
    }

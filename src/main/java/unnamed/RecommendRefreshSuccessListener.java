/*
 * Merges refreshed feeds into the top of the fragment's list and reports how many were new. It
 * then re-evaluates the pinned banner feed, records the first feed as last viewed, and ends both
 * the load-more and refresh states.
 */
package unnamed;

import com.android.volley.Response;
import com.zallabex.stock.fragment.RecommendFragment;
import com.zallabex.stock.network.model.Feed;

import java.util.HashSet;
import java.util.List;

public class RecommendRefreshSuccessListener implements Response.Listener<Feed[]> {
        final RecommendFragment fragment;
        public RecommendRefreshSuccessListener(RecommendFragment thisArg) { fragment = thisArg; }

        @Override
        public void onResponse(Feed[] response) { handleFeeds(response); }

        public void handleFeeds(Feed[] feeds) {
            HashSet<String> topIds = new HashSet<>();
            List<Feed> newFeeds = fragment.filterNewFeeds(feeds, topIds, true);
            if (newFeeds.size() > 0) {
                // New feeds go before the existing ones, and the header message with their count
                // appears only when there is at least one.
                fragment.feeds.addAll(0, newFeeds);
                fragment.pullHeaderManager.showPullUpdatedHeader("为您推荐了" + newFeeds.size() + "条新内容", 1500);
            }
            if (fragment.pinnedFeed!=null) {
                // The pinned feed is removed and is replaced only if the new first feed is a
                // banner. For example, [Y, B, X] with B pinned becomes [Y, X], and pinnedFeed
                // still refers to B.
                fragment.feeds.remove(fragment.pinnedFeed);
            }
            if (!fragment.feeds.isEmpty()&&fragment.feeds.get(0).type.equals("banner")) {
                fragment.pinnedFeed = fragment.feeds.get(0);
            }
            if (fragment.feeds.size()>0)
                fragment.recordLastView(fragment.feeds.get(0));
            fragment.adapter.endLoadMore(true);
            fragment.ptr.refreshComplete();
        }
    }

/*
 * Builds a fixed lookup from feed type strings to integer view types when it is created. Keys not
 * listed have no entry, so get returns null for them.
 */
package unnamed;

import com.zallabex.stock.fragment.RecommendFragment;

import java.util.HashMap;

// Maps feed type keys to the adapter's view types
public class FeedTypeMap extends HashMap<String, Integer> {
        final RecommendFragment.RecommendAdapter adapter;
        public FeedTypeMap(RecommendFragment.RecommendAdapter thisArg) {
            super();
            adapter = thisArg;
            put("article", 6);
            put("banner", 7);
            put("topic", 5);
            put("friend", 8);
            put("stock_follow", 9);
            put("article_comment", 15);
            put("basket_comment", 12);
            put("contest_comment", 16);
            put("news_comment", 14);
            put("topic_comment", 11);
            put("stock_comment", 13);
            put("trading_account", 17);
            put("basket_follow", 10);
            put("filter", 18);
            // news_stock and news_position both map to 20, so the adapter treats the two as one
            // view type.
            put("news_stock", 20);
            put("news_position", 20);
        }
    }

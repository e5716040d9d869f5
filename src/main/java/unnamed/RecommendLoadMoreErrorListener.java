/*
 * When a load-more request fails, ends the adapter's load-more state with false, the same value a
 * short page gives on success. Feeds already shown stay.
 */
package unnamed;

import com.zallabex.stock.fragment.RecommendFragment;
import com.zallabex.stock.network.APIError;
import com.zallabex.stock.network.HttpManager;

public class RecommendLoadMoreErrorListener implements HttpManager.ErrorListener {
        final RecommendFragment fragment;
        public RecommendLoadMoreErrorListener(RecommendFragment thisArg) { fragment = thisArg;  }

        @Override
        public void onErrorResponse(APIError error) {
            fragment.adapter.endLoadMore(false);
        }
    }

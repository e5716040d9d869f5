/*
 * When a refresh fails, only stops ptr's refresh indicator. The feed list and pinned feed stay
 * unchanged and no message is shown.
 */
package unnamed;

import com.zallabex.stock.fragment.RecommendFragment;
import com.zallabex.stock.network.APIError;
import com.zallabex.stock.network.HttpManager;

public class RecommendRefreshErrorListener implements HttpManager.ErrorListener {
        final RecommendFragment fragment;
        public RecommendRefreshErrorListener(RecommendFragment thisArg) {fragment = thisArg; }
        @Override
        public void onErrorResponse(APIError error) {
            fragment.ptr.refreshComplete();
        }
    }

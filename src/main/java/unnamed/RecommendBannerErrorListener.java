/*
 * Shows the banner request's error message as a long toast. The banner list and adapters are left
 * unchanged, so any banners already shown remain.
 */
package unnamed;

import com.zallabex.stock.fragment.RecommendFragment;
import com.zallabex.stock.network.APIError;
import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.utils.ToastUtils;

public class RecommendBannerErrorListener implements HttpManager.ErrorListener {
        final RecommendFragment fragment;
        public RecommendBannerErrorListener(RecommendFragment thisArg) { fragment = thisArg; }
        @Override
        public void onErrorResponse(APIError error) {
            ToastUtils.showLong(fragment.activity,error.errorMessage());
        }
    }

package unnamed;

import com.zallabex.stock.fragment.RecommendFragment;
import com.zallabex.stock.network.APIError;
import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.utils.ToastUtils;

public class RemoveFeedErrorListener implements HttpManager.ErrorListener {
        final RecommendFragment fragment;
        public RemoveFeedErrorListener(RecommendFragment thisArg) { fragment = thisArg; }

        @Override
        public void onErrorResponse(APIError error) {
            // Only shows the server's message. No fragment state is reset on failure.
            ToastUtils.showLong(fragment.activity,error.errorMessage());
        }
    }

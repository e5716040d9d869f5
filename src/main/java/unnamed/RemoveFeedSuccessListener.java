package unnamed;

import com.android.volley.Response;
import com.zallabex.stock.fragment.RecommendFragment;
import com.zallabex.stock.utils.ToastUtils;

public class RemoveFeedSuccessListener implements Response.Listener<Object> {
        final RecommendFragment fragment;
        public RemoveFeedSuccessListener(RecommendFragment thisArg) {
            fragment = thisArg;
        }
        @Override
        public void onResponse(Object response) {
            // The response body is ignored. Success only shows a fixed confirmation toast.
            ToastUtils.showLong(fragment.activity, "将减少推荐类似内容");

        }
    }

/*
 * Error listener for the request started by RecommendStockSearchClickListener. It reaches the
 * toast context through the parent's fragment and that fragment's activity.
 */
package unnamed;

import com.zallabex.stock.network.APIError;
import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.utils.ToastUtils;

class RecommendStockSearchErrorListener implements HttpManager.ErrorListener {
    /**
     * Kept only to reach the fragment's activity.
     */
    final RecommendStockSearchClickListener parent;
    RecommendStockSearchErrorListener(RecommendStockSearchClickListener parentArg) { parent = parentArg; }
    /**
     * Failure only shows the server message. No detail screen is opened.
     */
    @Override
    public void onErrorResponse(APIError error) { ToastUtils.showLong(parent.fragment.activity,error.errorMessage());
    }
}

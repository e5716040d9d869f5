/*
 * Shows a failed stock request from a recommendation row as a long toast with the error's message.
 * The activity is read through the holder when the error arrives.
 */
package unnamed;

import com.zallabex.stock.fragment.RecommendFragment;
import com.zallabex.stock.network.APIError;
import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.utils.ToastUtils;

public class RecommendStockErrorListener implements HttpManager.ErrorListener {
    @SuppressWarnings("FieldCanBeLocal")
    final RecommendFragment.StockViewHolder holder;

    public RecommendStockErrorListener(RecommendFragment.StockViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onErrorResponse(APIError error) {
        ToastUtils.showLong(holder.fragment.activity, error.errorMessage());
    }
}

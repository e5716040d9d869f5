/*
 * When the stock lookup started by a stock-span click fails, re-enables the comment content view
 * that the click disabled and shows the error text in a long toast.
 */
package unnamed;

import com.zallabex.stock.domain.CommentItemManager;
import com.zallabex.stock.network.APIError;
import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.utils.ToastUtils;

/*
 * Set the click ableness to true, and toast error message.
 */
class StockSearchErrorListener implements HttpManager.ErrorListener {
    @Override
    public void onErrorResponse(APIError error) {
        clickListener.manager.content.setEnabled(true);
        ToastUtils.showLong(CommentItemManager.getContext(clickListener.manager), error.errorMessage());
    }

    StockSearchErrorListener(StockSpanClickListener listener) { this.clickListener = listener; }

    final StockSpanClickListener clickListener;
}

/*
 * Error callback for the timeline stock search. It re-enables the text that
 * StockSearchClickListener disabled and toasts the error message.
 */
package unnamed;

import com.zallabex.stock.network.APIError;
import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.utils.ToastUtils;

class TimeLineStockErrorListener implements HttpManager.ErrorListener {

	final StockSearchClickListener parent;

	TimeLineStockErrorListener(StockSearchClickListener parent) {
		this.parent = parent;
	}

	@Override public void onErrorResponse(APIError error) {
		parent.manager.activeText.setEnabled(true);
		ToastUtils.showLong(parent.manager.activity, error.errorMessage());
	}
}

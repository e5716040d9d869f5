/*
 * Success callback for the timeline stock search; it opens StockDetailsActivity with the stock's
 * fields, then re-enables the clicked text.
 */
package unnamed;

import com.android.volley.Response;
import com.zallabex.stock.StockDetailsActivity;
import com.zallabex.stock.network.model.Stock;

class TimeLineStockSuccessListener implements Response.Listener {

	final StockSearchClickListener parent;

	TimeLineStockSuccessListener(StockSearchClickListener parent) {
		this.parent = parent;
	}

	@Override public void onResponse(Object stock) {
		// Because the Listener is raw, this cast is unchecked. A non-Stock response throws
		// ClassCastException and leaves the text disabled.
		openStockDetail((Stock) stock);
	}

	public void openStockDetail(Stock stock) {
		StockDetailsActivity.startStockDetailActivity(parent.manager.activity, stock.isIndex, stock.marketType(), stock.id, stock.name, stock.symbol);
		parent.manager.activeText.setEnabled(true);
	}
}

/*
 * Receives a stock through Volley and stores it on the trading model with setStock.
 */
package unnamed;

import com.android.volley.Response;
import com.zallabex.stock.network.model.Stock;
import com.zallabex.stock.viewmodel.StockTradingPresentationModel;

public class StockTradingStockResponseListener implements Response.Listener {
	final StockTradingPresentationModel presentationModel;

	public StockTradingStockResponseListener(StockTradingPresentationModel presentationModel) {
		this.presentationModel = presentationModel;
	}

	@Override
	public void onResponse(Object response) {
		// The response must be a Stock, or the cast throws ClassCastException. Nothing is checked
		// for null before setStock.
		handleStockResponse((Stock)response);
	}

	public void handleStockResponse(Stock stock) {
		this.presentationModel.setStock(stock);
	}
}

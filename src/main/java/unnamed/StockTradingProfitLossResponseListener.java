/*
 * Receives the profit/loss response through Volley and passes its stocks to the trading model's
 * applyPositionStocks.
 */
package unnamed;

import com.android.volley.Response;
import com.zallabex.stock.network.model.MarketProfitLoss;
import com.zallabex.stock.viewmodel.StockTradingPresentationModel;

public class StockTradingProfitLossResponseListener implements Response.Listener {
	final StockTradingPresentationModel presentationModel;

	public StockTradingProfitLossResponseListener(StockTradingPresentationModel presentationModel) {
		this.presentationModel = presentationModel;
	}

	@Override
	public void onResponse(Object response) {
		// The response must be a MarketProfitLoss, or the cast throws ClassCastException.
		handleProfitLoss((MarketProfitLoss)response);
	}

	public void handleProfitLoss(MarketProfitLoss pl) {
		// When a response has no stocks list, the current position stocks are kept rather than
		// cleared.
		if (pl.stocks != null) {
			StockTradingPresentationModel.applyPositionStocks(this.presentationModel, pl.stocks);
		}
	}
}

/*
 * Error listener for the profit/loss request of the trading model; onErrorResponse takes the
 * APIError and leaves the model unchanged.
 */
package unnamed;

import com.zallabex.stock.network.APIError;
import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.viewmodel.StockTradingPresentationModel;

public class StockTradingProfitLossErrorListener implements HttpManager.ErrorListener {
	final StockTradingPresentationModel presentationModel;

	public StockTradingProfitLossErrorListener(StockTradingPresentationModel presentationModel) {
		this.presentationModel = presentationModel;
	}

	@Override
	public void onErrorResponse(APIError error) {
	}
}

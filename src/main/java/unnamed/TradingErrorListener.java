/*
 * Handles a failed trade request. It reports the error code and message to the model's
 * tradingResultListener when one is set.
 */
package unnamed;

import com.zallabex.stock.network.APIError;
import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.viewmodel.StockTradingPresentationModel;

public class TradingErrorListener implements HttpManager.ErrorListener {
	final StockTradingPresentationModel presentationModel;

	public TradingErrorListener(StockTradingPresentationModel presentationModel) {
		this.presentationModel = presentationModel;
	}

	@Override
	public void onErrorResponse(APIError error) {
		if (this.presentationModel.tradingResultListener != null) {
			this.presentationModel.tradingResultListener.onTradingFailed(error.errorCode(), error.errorMessage());
		}
		// This runs whether or not a listener is set, so the end of the request is always
		// signalled with fireAfterRequest(false).
		this.presentationModel.fireAfterRequest(false);
	}
}

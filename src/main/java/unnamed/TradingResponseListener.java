/*
 * Handles a successful trade request. It passes the returned Order to the model's
 * tradingResultListener when one is set.
 */
package unnamed;

import com.android.volley.Response;
import com.zallabex.stock.network.model.Order;
import com.zallabex.stock.viewmodel.StockTradingPresentationModel;

public class TradingResponseListener implements Response.Listener {
	final StockTradingPresentationModel presentationModel;

	public TradingResponseListener(StockTradingPresentationModel presentationModel) {
		this.presentationModel = presentationModel;
	}

	@Override
	public void onResponse(Object response) {
		// The response must be an Order, or the cast throws ClassCastException.
		handleOrderResponse((Order)response);
	}

	public void handleOrderResponse(Order order) {
		if (this.presentationModel.tradingResultListener != null) {
			this.presentationModel.tradingResultListener.onTradingSuccess(order);
		}
		// This runs whether or not a listener is set, so the end of the request is always
		// signalled with fireAfterRequest(false).
		this.presentationModel.fireAfterRequest(false);
	}
}

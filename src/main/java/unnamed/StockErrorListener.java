/*
 * Error listener for the trading model; onErrorResponse takes the APIError and changes nothing in
 * the model.
 */
package unnamed;

import com.zallabex.stock.network.APIError;
import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.viewmodel.StockTradingPresentationModel;

public class StockErrorListener implements HttpManager.ErrorListener {
	final StockTradingPresentationModel presentationModel;

	public StockErrorListener(StockTradingPresentationModel presentationModel) {
		this.presentationModel = presentationModel;
	}

	@Override
	public void onErrorResponse(APIError error) {
	}
}

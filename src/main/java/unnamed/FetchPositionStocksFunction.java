/*
 * Binds a view event to the trading model's fetchPositionStocks.
 */
package unnamed;

import com.zallabex.stock.viewmodel.StockTradingPresentationModel$$PM;

import org.robobinding.function.Function;

public class FetchPositionStocksFunction implements Function {
	final StockTradingPresentationModel$$PM presentationModel;

	public FetchPositionStocksFunction(StockTradingPresentationModel$$PM pm) {
		this.presentationModel = pm;
	}

	@Override
	public Object call(Object... args) {
		// Event arguments are ignored, and null is returned because the event produces no result.
		this.presentationModel.presentationModel.fetchPositionStocks();
		return null;
	}
}

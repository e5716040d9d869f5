/*
 * Binds a view event to the trading model's fetchTradingDetail.
 */
package unnamed;

import com.zallabex.stock.viewmodel.StockTradingPresentationModel$$PM;

import org.robobinding.function.Function;

public class FetchTradingDetailFunction implements Function {
	final StockTradingPresentationModel$$PM presentationModel;

	public FetchTradingDetailFunction(StockTradingPresentationModel$$PM pm) {
		this.presentationModel = pm;
	}

	@Override
	public Object call(Object... args) {
		// Event arguments are ignored, and null is returned because the event produces no result.
		this.presentationModel.presentationModel.fetchTradingDetail();
		return null;
	}
}

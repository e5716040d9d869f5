/*
 * Binds the view's resume event to the trading model's onResume.
 */
package unnamed;

import com.zallabex.stock.viewmodel.StockTradingPresentationModel$$PM;

import org.robobinding.function.Function;

public class StockTradingOnResumeFunction implements Function {
	final StockTradingPresentationModel$$PM presentationModel;

	public StockTradingOnResumeFunction(StockTradingPresentationModel$$PM pm) {
		this.presentationModel = pm;
	}

	@Override
	public Object call(Object... args) {
		// Any event arguments are ignored, and the function always returns null.
		this.presentationModel.presentationModel.onResume();
		return null;
	}
}

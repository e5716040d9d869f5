/*
 * Binds a view event to the trading model's minusPrice.
 */
package unnamed;

import com.zallabex.stock.viewmodel.StockTradingPresentationModel$$PM;

import org.robobinding.function.Function;

public class MinusPriceFunction implements Function {
	final StockTradingPresentationModel$$PM presentationModel;

	public MinusPriceFunction(StockTradingPresentationModel$$PM pm) {
		this.presentationModel = pm;
	}

	@Override
	public Object call(Object... args) {
		// Any event arguments are ignored, and the function always returns null.
		this.presentationModel.presentationModel.minusPrice();
		return null;
	}
}

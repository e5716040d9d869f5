/*
 * Binds a view event to the trading model's onRepeatTask.
 */
package unnamed;

import com.zallabex.stock.viewmodel.StockTradingPresentationModel$$PM;

import org.robobinding.function.Function;

public class RepeatTaskFunction implements Function {
	final StockTradingPresentationModel$$PM presentationModel;

	public RepeatTaskFunction(StockTradingPresentationModel$$PM pm) {
		this.presentationModel = pm;
	}

	@Override
	public Object call(Object... args) {
		// Any event arguments are ignored, and the function always returns null.
		this.presentationModel.presentationModel.onRepeatTask();
		return null;
	}
}

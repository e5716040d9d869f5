/*
 * Runs the trading model's verify, using a VerifyResultListener taken from the first event
 * argument.
 */
package unnamed;

import com.zallabex.stock.viewmodel.BasePresentationModel;
import com.zallabex.stock.viewmodel.StockTradingPresentationModel$$PM;

import org.robobinding.function.Function;

public class StockTradingVerifyFunction implements Function {
	final StockTradingPresentationModel$$PM presentationModel;

	public StockTradingVerifyFunction(StockTradingPresentationModel$$PM pm) {
		this.presentationModel = pm;
	}

	@Override
	public Object call(Object... args) {
		// A missing args[0] throws ArrayIndexOutOfBoundsException, and a value of another type
		// throws ClassCastException.
		this.presentationModel.presentationModel.verify((BasePresentationModel.VerifyResultListener)args[0]);
		return null;
	}
}

/*
 * Forwards a click on a position list item to the trading model's onPositionItemClick.
 */
package unnamed;

import com.zallabex.stock.viewmodel.StockTradingPresentationModel$$PM;

import org.robobinding.function.Function;
import org.robobinding.widget.adapterview.ItemClickEvent;

public class PositionItemClickFunction implements Function {
	final StockTradingPresentationModel$$PM presentationModel;

	public PositionItemClickFunction(StockTradingPresentationModel$$PM pm) {
		this.presentationModel = pm;
	}

	@Override
	public Object call(Object... args) {
		// Only args[0] is used, and it must be an ItemClickEvent. An empty argument array throws
		// ArrayIndexOutOfBoundsException, and a wrong type throws ClassCastException.
		this.presentationModel.presentationModel.onPositionItemClick((ItemClickEvent)args[0]);
		return null;
	}
}

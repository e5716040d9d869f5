/*
 * Exposes the current price change as a read-only string property for RoboBinding, taken from the
 * trading model on each read.
 */
package unnamed;

import com.zallabex.stock.viewmodel.StockTradingPresentationModel$$PM;

import org.robobinding.property.AbstractGetSet;
import org.robobinding.property.PropertyDescriptor;

public class CurrentPriceChangeBinding extends AbstractGetSet {
	final StockTradingPresentationModel$$PM presentationModel;

	public CurrentPriceChangeBinding(StockTradingPresentationModel$$PM pm,
			PropertyDescriptor propertyDescriptor) {
		super(propertyDescriptor);
		this.presentationModel = pm;
	}

	@Override
	public Object getValue() {
		// Nothing is cached, so each read reflects the model's value at that moment.
		return getCurrentPriceChange();
	}

	public String getCurrentPriceChange() {
		return this.presentationModel.presentationModel.getCurrentPriceChange();
	}
}

/*
 * Exposes the current price as a read-only string property for RoboBinding, taken from the trading
 * model on each read.
 */
package unnamed;

import com.zallabex.stock.viewmodel.StockTradingPresentationModel$$PM;

import org.robobinding.property.AbstractGetSet;
import org.robobinding.property.PropertyDescriptor;

public class CurrentPriceBinding extends AbstractGetSet {
	final StockTradingPresentationModel$$PM presentationModel;

	public CurrentPriceBinding(StockTradingPresentationModel$$PM pm,
			PropertyDescriptor propertyDescriptor) {
		super(propertyDescriptor);
		this.presentationModel = pm;
	}

	@Override
	public Object getValue() {
		// Nothing is cached, so the view sees whatever the model reports at the moment of the
		// read.
		return getCurrentPrice();
	}

	public String getCurrentPrice() {
		return this.presentationModel.presentationModel.getCurrentPrice();
	}
}

/*
 * Exposes the current price change in percent as a read-only string property for RoboBinding, read
 * from the trading model each time.
 */
package unnamed;

import com.zallabex.stock.viewmodel.StockTradingPresentationModel$$PM;

import org.robobinding.property.AbstractGetSet;
import org.robobinding.property.PropertyDescriptor;

public class CurrentPriceChangePercentBinding extends AbstractGetSet {
	final StockTradingPresentationModel$$PM presentationModel;

	public CurrentPriceChangePercentBinding(StockTradingPresentationModel$$PM pm,
			PropertyDescriptor propertyDescriptor) {
		super(propertyDescriptor);
		this.presentationModel = pm;
	}

	@Override
	public Object getValue() {
		// The text comes back exactly as the model formats it, because no formatting or caching
		// happens in this binding.
		return getCurrentPriceChangePercent();
	}

	public String getCurrentPriceChangePercent() {
		return this.presentationModel.presentationModel.getCurrentPriceChangePercent();
	}
}

/*
 * Exposes the buy price as a read-only string property for RoboBinding, fetching it from the
 * trading model on every read instead of keeping a copy.
 */
package unnamed;

import com.zallabex.stock.viewmodel.StockTradingPresentationModel$$PM;

import org.robobinding.property.AbstractGetSet;
import org.robobinding.property.PropertyDescriptor;

public class BuyPriceBinding extends AbstractGetSet {
	final StockTradingPresentationModel$$PM presentationModel;

	public BuyPriceBinding(StockTradingPresentationModel$$PM pm,
			PropertyDescriptor propertyDescriptor) {
		super(propertyDescriptor);
		this.presentationModel = pm;
	}

	@Override
	public Object getValue() {
		// Only reading is supported here; setValue is not overridden, so this binding adds no
		// write path.
		return getBuyPrice();
	}

	public String getBuyPrice() {
		return this.presentationModel.presentationModel.getBuyPrice();
	}
}

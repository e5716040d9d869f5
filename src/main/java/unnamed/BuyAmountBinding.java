/*
 * Exposes the buy amount as a read-only string property for RoboBinding, fetching it from the
 * trading model on every read instead of keeping a copy.
 */
package unnamed;

import com.zallabex.stock.viewmodel.StockTradingPresentationModel$$PM;

import org.robobinding.property.AbstractGetSet;
import org.robobinding.property.PropertyDescriptor;

public class BuyAmountBinding extends AbstractGetSet {
	final StockTradingPresentationModel$$PM presentationModel;

	public BuyAmountBinding(StockTradingPresentationModel$$PM pm,
			PropertyDescriptor propertyDescriptor) {
		super(propertyDescriptor);
		this.presentationModel = pm;
	}

	@Override
	public Object getValue() {
		// Only getValue is overridden here, so this binding offers the view no write path.
		return getBuyAmount();
	}

	public String getBuyAmount() {
		return this.presentationModel.presentationModel.getBuyAmount();
	}
}

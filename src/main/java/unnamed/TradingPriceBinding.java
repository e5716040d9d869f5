/*
 * Read-write string property for the trading price, passed straight to and from the trading model
 * on each get and set.
 */
package unnamed;

import com.zallabex.stock.viewmodel.StockTradingPresentationModel$$PM;

import org.robobinding.property.AbstractGetSet;
import org.robobinding.property.PropertyDescriptor;

public class TradingPriceBinding extends AbstractGetSet {
	final StockTradingPresentationModel$$PM presentationModel;

	public TradingPriceBinding(StockTradingPresentationModel$$PM pm,
			PropertyDescriptor propertyDescriptor) {
		super(propertyDescriptor);
		this.presentationModel = pm;
	}

	@Override
	public Object getValue() {
		return getTradingPrice();
	}

	@Override
	public void setValue(Object value) {
		// A value of another type fails the cast with ClassCastException. A null value passes the
		// cast and is forwarded as null to setTradingPrice.
		setTradingPrice((String)value);
	}

	public String getTradingPrice() {
		return this.presentationModel.presentationModel.getTradingPrice();
	}

	public void setTradingPrice(String newValue) {
		this.presentationModel.presentationModel.setTradingPrice(newValue);
	}
}

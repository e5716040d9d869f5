/*
 * Read-write Integer property for the trading direction, passed straight to and from the trading
 * model's getter and setter.
 */
package unnamed;

import com.zallabex.stock.viewmodel.StockTradingPresentationModel$$PM;

import org.robobinding.property.AbstractGetSet;
import org.robobinding.property.PropertyDescriptor;

public class TradingDirectionBinding extends AbstractGetSet {
	final StockTradingPresentationModel$$PM presentationModel;

	public TradingDirectionBinding(StockTradingPresentationModel$$PM pm,
			PropertyDescriptor propertyDescriptor) {
		super(propertyDescriptor);
		this.presentationModel = pm;
	}

	@Override
	public Object getValue() {
		return getTradingDirection();
	}

	@Override
	public void setValue(Object value) {
		// The view must supply a boxed Integer, otherwise ClassCastException is thrown. A null
		// value passes the cast and reaches setTradingDirection as null, since nothing is unboxed
		// here.
		setTradingDirection((Integer)value);
	}

	public Integer getTradingDirection() {
		return this.presentationModel.presentationModel.getTradingDirection();
	}

	public void setTradingDirection(Integer newValue) {
		this.presentationModel.presentationModel.setTradingDirection(newValue);
	}
}

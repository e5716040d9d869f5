/*
 * Read-write property for the selected StockTradingDetail.OrderType, passed straight to and from
 * the trading model. Because nothing is cached here, every read returns whatever the model
 * currently holds.
 */
package unnamed;

import com.zallabex.stock.network.model.StockTradingDetail;
import com.zallabex.stock.viewmodel.StockTradingPresentationModel$$PM;

import org.robobinding.property.AbstractGetSet;
import org.robobinding.property.PropertyDescriptor;

public class TradingTypeBinding extends AbstractGetSet {
	final StockTradingPresentationModel$$PM presentationModel;

	public TradingTypeBinding(StockTradingPresentationModel$$PM pm,
			PropertyDescriptor propertyDescriptor) {
		super(propertyDescriptor);
		this.presentationModel = pm;
	}

	@Override
	public Object getValue() {
		return getTradingType();
	}

	@Override
	public void setValue(Object value) {
		// A value that is not an OrderType throws ClassCastException. A null value passes the cast
		// and is forwarded to setTradingType as null.
		setTradingType((StockTradingDetail.OrderType)value);
	}

	public StockTradingDetail.OrderType getTradingType() {
		return this.presentationModel.presentationModel.getTradingType();
	}

	public void setTradingType(StockTradingDetail.OrderType newValue) {
		this.presentationModel.presentationModel.setTradingType(newValue);
	}
}

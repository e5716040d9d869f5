/*
 * Read-write property that exposes the model's StockTradingDetail to RoboBinding. Reads and writes
 * both go straight to the trading model's getter and setter, so the model stays the single holder
 * of the value.
 */
package unnamed;

import com.zallabex.stock.network.model.StockTradingDetail;
import com.zallabex.stock.viewmodel.StockTradingPresentationModel$$PM;

import org.robobinding.property.AbstractGetSet;
import org.robobinding.property.PropertyDescriptor;

public class TradingDetailBinding extends AbstractGetSet {
	final StockTradingPresentationModel$$PM presentationModel;

	public TradingDetailBinding(StockTradingPresentationModel$$PM pm,
			PropertyDescriptor propertyDescriptor) {
		super(propertyDescriptor);
		this.presentationModel = pm;
	}

	@Override
	public Object getValue() {
		return getTradingDetail();
	}

	@Override
	public void setValue(Object value) {
		// A value of another type fails the cast with ClassCastException. A null value passes the
		// cast and is handed to setTradingDetail.
		setTradingDetail((StockTradingDetail)value);
	}

	public StockTradingDetail getTradingDetail() {
		return this.presentationModel.presentationModel.getTradingDetail();
	}

	public void setTradingDetail(StockTradingDetail newValue) {
		this.presentationModel.presentationModel.setTradingDetail(newValue);
	}
}

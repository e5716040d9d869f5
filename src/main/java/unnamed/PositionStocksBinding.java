/*
 * Exposes the position stocks as a read-only list property for RoboBinding, asking the trading
 * model for the list on every read.
 */
package unnamed;

import com.zallabex.stock.viewmodel.StockTradingPresentationModel$$PM;

import java.util.List;

import org.robobinding.property.AbstractGetSet;
import org.robobinding.property.PropertyDescriptor;

public class PositionStocksBinding extends AbstractGetSet {
	final StockTradingPresentationModel$$PM presentationModel;

	public PositionStocksBinding(StockTradingPresentationModel$$PM pm,
			PropertyDescriptor propertyDescriptor) {
		super(propertyDescriptor);
		this.presentationModel = pm;
	}

	@Override
	public Object getValue() {
		return getPositionStocks();
	}

	/**
	 * The list is returned as the model hands it out, with no copy made here. It is a raw List, so
	 * element types are not checked.
	 */
	public List getPositionStocks() {
		return this.presentationModel.presentationModel.getPositionStocks();
	}
}

/*
 * Write-only property through which the view hands a buy/sell update listener to the trading
 * model. getValue is not overridden, so the listener cannot be read back through this binding.
 */
package unnamed;

import com.zallabex.stock.viewmodel.StockTradingPresentationModel;
import com.zallabex.stock.viewmodel.StockTradingPresentationModel$$PM;

import org.robobinding.property.AbstractGetSet;
import org.robobinding.property.PropertyDescriptor;

public class BuySellUpdateListenerBinding extends AbstractGetSet {
	final StockTradingPresentationModel$$PM presentationModel;

	public BuySellUpdateListenerBinding(StockTradingPresentationModel$$PM pm,
			PropertyDescriptor propertyDescriptor) {
		super(propertyDescriptor);
		this.presentationModel = pm;
	}

	@Override
	public void setValue(Object value) {
		// The unchecked cast throws ClassCastException if the bound value is not a
		// BuySellUpdateListener. A null value passes the cast and reaches the model as null.
		setBuySellUpdateEventListener((StockTradingPresentationModel.BuySellUpdateListener)value);
	}

	public void setBuySellUpdateEventListener(StockTradingPresentationModel.BuySellUpdateListener newValue) {
		this.presentationModel.presentationModel.setBuySellUpdateEventListener(newValue);
	}
}

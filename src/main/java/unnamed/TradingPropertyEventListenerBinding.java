/*
 * Write-only property through which the view gives the trading model a
 * TradingPropertyChangeListener. getValue is not overridden, so the current listener cannot be
 * read back through this binding.
 */
package unnamed;

import com.zallabex.stock.viewmodel.StockTradingPresentationModel;
import com.zallabex.stock.viewmodel.StockTradingPresentationModel$$PM;

import org.robobinding.property.AbstractGetSet;
import org.robobinding.property.PropertyDescriptor;

public class TradingPropertyEventListenerBinding extends AbstractGetSet {
	final StockTradingPresentationModel$$PM presentationModel;

	public TradingPropertyEventListenerBinding(StockTradingPresentationModel$$PM pm,
			PropertyDescriptor propertyDescriptor) {
		super(propertyDescriptor);
		this.presentationModel = pm;
	}

	@Override
	public void setValue(Object value) {
		// A value of the wrong type throws ClassCastException. A null value passes the cast and is
		// forwarded to the model as null.
		setTradingPropertyEventListener((StockTradingPresentationModel.TradingPropertyChangeListener)value);
	}

	public void setTradingPropertyEventListener(StockTradingPresentationModel.TradingPropertyChangeListener newValue) {
		this.presentationModel.presentationModel.setTradingPropertyEventListener(newValue);
	}
}

/*
 * Write-only property through which the view gives the trading model an Android Context. The value
 * is passed straight through to the model on each set.
 */
package unnamed;

import android.content.Context;

import com.zallabex.stock.viewmodel.StockTradingPresentationModel$$PM;

import org.robobinding.property.AbstractGetSet;
import org.robobinding.property.PropertyDescriptor;

public class ContextBinding extends AbstractGetSet {
	final StockTradingPresentationModel$$PM presentationModel;

	public ContextBinding(StockTradingPresentationModel$$PM pm,
			PropertyDescriptor propertyDescriptor) {
		super(propertyDescriptor);
		this.presentationModel = pm;
	}

	@Override
	public void setValue(Object value) {
		// A value of any other type fails the cast with ClassCastException, while null is
		// forwarded unchanged.
		setContext((Context)value);
	}

	public void setContext(Context newValue) {
		this.presentationModel.presentationModel.setContext(newValue);
	}
}

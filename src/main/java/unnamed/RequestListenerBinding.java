/*
 * Write-only property through which the view hands a BasePresentationModel.RequestListener to the
 * trading model. getValue is not overridden, so the listener cannot be read back through this
 * binding.
 */
package unnamed;

import com.zallabex.stock.viewmodel.BasePresentationModel;
import com.zallabex.stock.viewmodel.StockTradingPresentationModel$$PM;

import org.robobinding.property.AbstractGetSet;
import org.robobinding.property.PropertyDescriptor;

public class RequestListenerBinding extends AbstractGetSet {
	final StockTradingPresentationModel$$PM presentationModel;

	public RequestListenerBinding(StockTradingPresentationModel$$PM pm,
			PropertyDescriptor propertyDescriptor) {
		super(propertyDescriptor);
		this.presentationModel = pm;
	}

	@Override
	public void setValue(Object value) {
		// A value of the wrong type fails the cast with ClassCastException. A null value passes
		// the cast and is forwarded as null.
		setRequestListener((BasePresentationModel.RequestListener)value);
	}

	public void setRequestListener(BasePresentationModel.RequestListener newValue) {
		this.presentationModel.presentationModel.setRequestListener(newValue);
	}
}

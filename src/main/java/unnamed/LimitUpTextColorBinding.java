/*
 * Exposes the limit-up text colour as a read-only Integer property for RoboBinding, taken from the
 * trading model on each read.
 */
package unnamed;

import com.zallabex.stock.viewmodel.StockTradingPresentationModel$$PM;

import org.robobinding.property.AbstractGetSet;
import org.robobinding.property.PropertyDescriptor;

public class LimitUpTextColorBinding extends AbstractGetSet {
	final StockTradingPresentationModel$$PM presentationModel;

	public LimitUpTextColorBinding(StockTradingPresentationModel$$PM pm,
			PropertyDescriptor propertyDescriptor) {
		super(propertyDescriptor);
		this.presentationModel = pm;
	}

	@Override
	public Object getValue() {
		return getLimitUpTextColor();
	}

	/**
	 * The colour stays boxed as an Integer, so a null from the model reaches the view unchanged
	 * and is not unboxed here.
	 */
	public Integer getLimitUpTextColor() {
		return this.presentationModel.presentationModel.getLimitUpTextColor();
	}
}

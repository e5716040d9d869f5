/*
 * Write-only binding property on the buy/sell item wrapper: a bound value is cast to String and
 * handed to the inner model's setBlank; getValue is not overridden here.
 */
package unnamed;

import com.zallabex.stock.viewmodel.BuySellItemPresentationModel$$IPM;

import org.robobinding.property.AbstractGetSet;
import org.robobinding.property.PropertyDescriptor;

public class BlankGetSet extends AbstractGetSet {
    final BuySellItemPresentationModel$$IPM presentationModel;

    public BlankGetSet(BuySellItemPresentationModel$$IPM presentationModel, PropertyDescriptor propertyDescriptor) {
        super(propertyDescriptor);
        this.presentationModel = presentationModel;
    }

    @Override
    public void setValue(Object value) {
        // Null passes the cast; a non-String value throws ClassCastException.
        setBlank((java.lang.String)value);
    }

    public void setBlank(java.lang.String blank) {
        presentationModel.presentationModel.setBlank(blank);
    }
}

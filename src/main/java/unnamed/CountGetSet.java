/*
 * Read-only binding property that returns the buy/sell item model's count as a String, read
 * through the wrapper's presentationModel field.
 */
package unnamed;

import com.zallabex.stock.viewmodel.BuySellItemPresentationModel$$IPM;

import org.robobinding.property.AbstractGetSet;
import org.robobinding.property.PropertyDescriptor;

public class CountGetSet extends AbstractGetSet {
    final BuySellItemPresentationModel$$IPM presentationModel;

    public CountGetSet(BuySellItemPresentationModel$$IPM presentationModel, PropertyDescriptor propertyDescriptor) {
        super(propertyDescriptor);
        this.presentationModel = presentationModel;
    }

    @Override
    public Object getValue() {
        return getCount();
    }

    /**
     * Returns the model's String as is, so any formatting or null handling is the model's.
     */
    public java.lang.String getCount() {
        return presentationModel.presentationModel.getCount();
    }
}

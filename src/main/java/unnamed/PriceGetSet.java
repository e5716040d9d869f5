/*
 * Read-only binding property that returns the buy/sell item model's price as a String through the
 * wrapper's presentationModel field.
 */
package unnamed;

import com.zallabex.stock.viewmodel.BuySellItemPresentationModel$$IPM;

import org.robobinding.property.AbstractGetSet;
import org.robobinding.property.PropertyDescriptor;

public class PriceGetSet extends AbstractGetSet {
    final BuySellItemPresentationModel$$IPM presentationModel;

    public PriceGetSet(BuySellItemPresentationModel$$IPM presentationModel, PropertyDescriptor propertyDescriptor) {
        super(propertyDescriptor);
        this.presentationModel = presentationModel;
    }

    @Override
    public Object getValue() {
        return getPrice();
    }

    /**
     * Returns the model's String unchanged, null included.
     */
    public java.lang.String getPrice() {
        return presentationModel.presentationModel.getPrice();
    }
}

/*
 * Read-only binding property that returns the buy/sell item model's title as a String through the
 * wrapper's presentationModel field.
 */
package unnamed;

import com.zallabex.stock.viewmodel.BuySellItemPresentationModel$$IPM;

import org.robobinding.property.AbstractGetSet;
import org.robobinding.property.PropertyDescriptor;

public class TitleGetSet extends AbstractGetSet {
    final BuySellItemPresentationModel$$IPM presentationModel;

    public TitleGetSet(BuySellItemPresentationModel$$IPM presentationModel, PropertyDescriptor propertyDescriptor) {
        super(propertyDescriptor);
        this.presentationModel = presentationModel;
    }

    @Override
    public Object getValue() {
        return getTitle();
    }

    /**
     * Returns the model's String unchanged, null included.
     */
    public java.lang.String getTitle() {
        return presentationModel.presentationModel.getTitle();
    }
}

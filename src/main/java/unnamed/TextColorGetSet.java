/*
 * Read-only binding property that returns the buy/sell item model's text color through the
 * wrapper's presentationModel field.
 */
package unnamed;

import com.zallabex.stock.viewmodel.BuySellItemPresentationModel$$IPM;

import org.robobinding.property.AbstractGetSet;
import org.robobinding.property.PropertyDescriptor;

public class TextColorGetSet extends AbstractGetSet {
    final BuySellItemPresentationModel$$IPM presentationModel;

    public TextColorGetSet(BuySellItemPresentationModel$$IPM presentationModel, PropertyDescriptor propertyDescriptor) {
        super(propertyDescriptor);
        this.presentationModel = presentationModel;
    }

    @Override
    public Object getValue() {
        return getTextColor();
    }

    /**
     * The boxed Integer is returned as is, so a null from the model stays null.
     */
    public java.lang.Integer getTextColor() {
        return presentationModel.presentationModel.getTextColor();
    }
}

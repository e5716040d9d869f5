/*
 * Read-only binding property that returns the position item model's text color through the
 * wrapper's presentationModel field.
 */
package unnamed;

import com.zallabex.stock.viewmodel.PositionStockItemPresentationModel$$IPM;

import org.robobinding.property.AbstractGetSet;
import org.robobinding.property.PropertyDescriptor;

public class PositionTextColorGetSet extends AbstractGetSet {
    final PositionStockItemPresentationModel$$IPM presentationModel;

    public PositionTextColorGetSet(PositionStockItemPresentationModel$$IPM presentationModel, PropertyDescriptor propertyDescriptor) {
        super(propertyDescriptor);
        this.presentationModel = presentationModel;
    }

    @Override
    public Object getValue() {
        return getTextColor();
    }

    /**
     * Named getTextColor to match the model's getter, not this class's name; the boxed Integer is
     * returned as is, so a null stays null.
     */
    public java.lang.Integer getTextColor() {
        return presentationModel.presentationModel.getTextColor();
    }
}

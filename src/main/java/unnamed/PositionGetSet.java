/*
 * Read-only binding property that returns the position item model's position value as a String
 * through the wrapper's presentationModel field.
 */
package unnamed;

import com.zallabex.stock.viewmodel.PositionStockItemPresentationModel$$IPM;

import org.robobinding.property.AbstractGetSet;
import org.robobinding.property.PropertyDescriptor;

public class PositionGetSet extends AbstractGetSet {
    final PositionStockItemPresentationModel$$IPM presentationModel;

    public PositionGetSet(PositionStockItemPresentationModel$$IPM presentationModel, PropertyDescriptor propertyDescriptor) {
        super(propertyDescriptor);
        this.presentationModel = presentationModel;
    }

    @Override
    public Object getValue() {
        return getPosition();
    }

    /**
     * Returns the model's String unchanged, null included.
     */
    public java.lang.String getPosition() {
        return presentationModel.presentationModel.getPosition();
    }
}

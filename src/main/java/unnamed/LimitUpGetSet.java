/*
 * Read-only binding property that returns the position item model's limit-up value as a String
 * through the wrapper's presentationModel field.
 */
package unnamed;

import com.zallabex.stock.viewmodel.PositionStockItemPresentationModel$$IPM;

import org.robobinding.property.AbstractGetSet;
import org.robobinding.property.PropertyDescriptor;

public class LimitUpGetSet extends AbstractGetSet {
    final PositionStockItemPresentationModel$$IPM presentationModel;

    public LimitUpGetSet(PositionStockItemPresentationModel$$IPM presentationModel, PropertyDescriptor propertyDescriptor) {
        super(propertyDescriptor);
        this.presentationModel = presentationModel;
    }

    @Override
    public Object getValue() {
        return getLimitUp();
    }

    /**
     * No conversion happens here; the value is whatever String the model produces, null included.
     */
    public java.lang.String getLimitUp() {
        return presentationModel.presentationModel.getLimitUp();
    }
}

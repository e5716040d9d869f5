/*
 * Read-only binding property that returns the position item model's limit-down value as a String
 * through the wrapper's presentationModel field.
 */
package unnamed;

import com.zallabex.stock.viewmodel.PositionStockItemPresentationModel$$IPM;

import org.robobinding.property.AbstractGetSet;
import org.robobinding.property.PropertyDescriptor;

public class LimitDownGetSet extends AbstractGetSet {
    final PositionStockItemPresentationModel$$IPM presentationModel;

    public LimitDownGetSet(PositionStockItemPresentationModel$$IPM presentationModel, PropertyDescriptor propertyDescriptor) {
        super(propertyDescriptor);
        this.presentationModel = presentationModel;
    }

    @Override
    public Object getValue() {
        return getLimitDown();
    }

    /**
     * No conversion happens here; the value is whatever String the model produces, null included.
     */
    public java.lang.String getLimitDown() {
        return presentationModel.presentationModel.getLimitDown();
    }
}

/*
 * Read-only binding property that returns the position item model's real-time price as a String
 * through the wrapper's presentationModel field.
 */
package unnamed;

import com.zallabex.stock.viewmodel.PositionStockItemPresentationModel$$IPM;

import org.robobinding.property.AbstractGetSet;
import org.robobinding.property.PropertyDescriptor;

public class RealtimePriceGetSet extends AbstractGetSet {
    final PositionStockItemPresentationModel$$IPM presentationModel;

    public RealtimePriceGetSet(PositionStockItemPresentationModel$$IPM presentationModel, PropertyDescriptor propertyDescriptor) {
        super(propertyDescriptor);
        this.presentationModel = presentationModel;
    }

    @Override
    public Object getValue() {
        return getRealtimePrice();
    }

    /**
     * Reads the model on every call, so each binding refresh sees the model's current value.
     */
    public java.lang.String getRealtimePrice() {
        return presentationModel.presentationModel.getRealtimePrice();
    }
}

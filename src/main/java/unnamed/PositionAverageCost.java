/*
 * Read-only String property for a position row's average cost. Every getValue call reads
 * getAverageCost on the item model held by the wrapper.
 */
package unnamed;

import com.zallabex.stock.viewmodel.PositionStockItemPresentationModel$$IPM;

import org.robobinding.property.AbstractGetSet;
import org.robobinding.property.PropertyDescriptor;

public class PositionAverageCost extends AbstractGetSet<String> {
    final PositionStockItemPresentationModel$$IPM presentationModel;

    public PositionAverageCost(PositionStockItemPresentationModel$$IPM presentationModel, PropertyDescriptor propertyDescriptor) {
        super(propertyDescriptor);
        this.presentationModel = presentationModel;
    }

    /**
     * No caching happens here, so each refresh of the binding sees the item model's current text.
     */
    @Override
    public String getValue() {
        return this.getAverageCost();
    }

    public String getAverageCost() {
        return presentationModel.presentationModel.getAverageCost();
    }
}

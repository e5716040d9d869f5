/*
 * Read-only String property for a position row's state text. It reads the text from the item model
 * held by the wrapper.
 */
package unnamed;

import com.zallabex.stock.viewmodel.PositionStockItemPresentationModel$$IPM;

import org.robobinding.property.AbstractGetSet;
import org.robobinding.property.PropertyDescriptor;

public class PositionState extends AbstractGetSet<String> {
    final PositionStockItemPresentationModel$$IPM presentationModel;

    public PositionState(PositionStockItemPresentationModel$$IPM presentationModel, PropertyDescriptor propertyDescriptor) {
        super(propertyDescriptor);
        this.presentationModel = presentationModel;
    }

    /**
     * The value is neither kept nor altered here; each call returns whatever getState on the item
     * model yields.
     */
    @Override
    public String getValue() {
        return this.getState();
    }

    public String getState() {
        return presentationModel.presentationModel.getState();
    }
}

/*
 * Read-only String property for a position row's stock name. It reads the name through the
 * wrapper's presentationModel field.
 */
package unnamed;

import com.zallabex.stock.viewmodel.PositionStockItemPresentationModel$$IPM;

import org.robobinding.property.AbstractGetSet;
import org.robobinding.property.PropertyDescriptor;

public class PositionStockName extends AbstractGetSet<String> {
    final PositionStockItemPresentationModel$$IPM presentationModel;

    public PositionStockName(PositionStockItemPresentationModel$$IPM presentationModel, PropertyDescriptor propertyDescriptor) {
        super(propertyDescriptor);
        this.presentationModel = presentationModel;
    }

    /**
     * The name is fetched from the item model on every call and returned unchanged; this class
     * holds no state beyond the wrapper.
     */
    @Override
    public String getValue() {
        return this.getStockName();
    }

    public String getStockName() {
        return presentationModel.presentationModel.getStockName();
    }
}

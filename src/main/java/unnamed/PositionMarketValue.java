/*
 * Read-only String property for a position row's market value. It reads the value from the item
 * model inside the wrapper.
 */
package unnamed;

import com.zallabex.stock.viewmodel.PositionStockItemPresentationModel$$IPM;

import org.robobinding.property.AbstractGetSet;
import org.robobinding.property.PropertyDescriptor;

public class PositionMarketValue extends AbstractGetSet<String> {
    final PositionStockItemPresentationModel$$IPM presentationModel;

    public PositionMarketValue(PositionStockItemPresentationModel$$IPM presentationModel, PropertyDescriptor propertyDescriptor) {
        super(propertyDescriptor);
        this.presentationModel = presentationModel;
    }

    /**
     * The value is neither stored nor reformatted; getMarketValue on the item model supplies the
     * exact text on each call.
     */
    @Override
    public String getValue() {
        return this.getMarketValue();
    }

    public String getMarketValue() {
        return presentationModel.presentationModel.getMarketValue();
    }
}

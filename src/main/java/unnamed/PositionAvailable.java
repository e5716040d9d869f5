/*
 * Read-only String property for a position row's available amount. It reads the value from the
 * item model inside the wrapper each time the binding asks.
 */
package unnamed;

import com.zallabex.stock.viewmodel.PositionStockItemPresentationModel$$IPM;

import org.robobinding.property.AbstractGetSet;
import org.robobinding.property.PropertyDescriptor;

public class PositionAvailable extends AbstractGetSet<String> {
    final PositionStockItemPresentationModel$$IPM presentationModel;

    public PositionAvailable(PositionStockItemPresentationModel$$IPM presentationModel, PropertyDescriptor propertyDescriptor) {
        super(propertyDescriptor);
        this.presentationModel = presentationModel;
    }

    /**
     * The text is returned exactly as the item model's getPositionAvailable produces it, with
     * nothing stored in this class.
     */
    @Override
    public String getValue() {
        return this.getPositionAvailable();
    }

    public String getPositionAvailable() {
        return presentationModel.presentationModel.getPositionAvailable();
    }
}

/*
 * Read-only String property that exposes the position item model's minutes-chart snapshot string.
 * The binding reads the value through the wrapper's presentationModel field.
 */
package unnamed;

import com.zallabex.stock.viewmodel.PositionStockItemPresentationModel$$IPM;

import org.robobinding.property.AbstractGetSet;
import org.robobinding.property.PropertyDescriptor;

public class PositionMinutesCharSnapshot extends AbstractGetSet<String> {
    final PositionStockItemPresentationModel$$IPM presentationModel;

    public PositionMinutesCharSnapshot(PositionStockItemPresentationModel$$IPM presentationModel, PropertyDescriptor propertyDescriptor) {
        super(propertyDescriptor);
        this.presentationModel = presentationModel;
    }

    /**
     * Each read delegates to getMinutesCharSnapshot, so the property always reflects the item
     * model's current snapshot value.
     */
    @Override
    public String getValue() {
        return this.getMinutesCharSnapshot();
    }

    public String getMinutesCharSnapshot() {
        return presentationModel.presentationModel.getMinutesCharSnapshot();
    }
}

/*
 * Read-only Integer property controlling the visibility of a position row's state. It mirrors
 * getStateVisibility on the wrapped item model.
 */
package unnamed;

import com.zallabex.stock.viewmodel.PositionStockItemPresentationModel$$IPM;

import org.robobinding.property.AbstractGetSet;
import org.robobinding.property.PropertyDescriptor;

public class PositionStateVisibility extends AbstractGetSet<Integer> {
    final PositionStockItemPresentationModel$$IPM presentationModel;

    public PositionStateVisibility(PositionStockItemPresentationModel$$IPM presentationModel, PropertyDescriptor propertyDescriptor) {
        super(propertyDescriptor);
        this.presentationModel = presentationModel;
    }

    /**
     * The item model is read anew on each call, so the state's visibility follows that model's
     * current result.
     */
    @Override
    public Integer getValue() {
        return this.getStateVisibility();
    }

    public Integer getStateVisibility() {
        return presentationModel.presentationModel.getStateVisibility();
    }
}

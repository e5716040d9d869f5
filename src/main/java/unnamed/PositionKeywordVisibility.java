/*
 * Read-only Integer property for the visibility of a position row's keyword. The binding reads it
 * through this class from the item model held by the wrapper.
 */
package unnamed;

import com.zallabex.stock.viewmodel.PositionStockItemPresentationModel$$IPM;

import org.robobinding.property.AbstractGetSet;
import org.robobinding.property.PropertyDescriptor;

public class PositionKeywordVisibility extends AbstractGetSet<Integer> {
    final PositionStockItemPresentationModel$$IPM presentationModel;

    public PositionKeywordVisibility(PositionStockItemPresentationModel$$IPM presentationModel, PropertyDescriptor propertyDescriptor) {
        super(propertyDescriptor);
        this.presentationModel = presentationModel;
    }

    /**
     * Each call asks the item model afresh, so a visibility change there shows up on the binding's
     * next read.
     */
    @Override
    public Integer getValue() {
        return this.getKeywordVisibility();
    }

    public Integer getKeywordVisibility() {
        return presentationModel.presentationModel.getKeywordVisibility();
    }
}

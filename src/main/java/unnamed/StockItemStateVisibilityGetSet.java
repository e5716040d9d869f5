/*
 * Read-only binding accessor for the item's state visibility as an Integer. getValue returns it as
 * an Object, read from the wrapped presentation model each time the binding asks.
 */
package unnamed;

import com.zallabex.stock.viewmodel.StockItemPresentationModel$$IPM;

import org.robobinding.property.AbstractGetSet;
import org.robobinding.property.PropertyDescriptor;

public class StockItemStateVisibilityGetSet extends AbstractGetSet {
    final StockItemPresentationModel$$IPM itemModel;

    public StockItemStateVisibilityGetSet(StockItemPresentationModel$$IPM itemModel, PropertyDescriptor propertyDescriptor) {
        super(propertyDescriptor);
        this.itemModel = itemModel;
    }

    @Override
    public Object getValue() {
        return getStateVisibility();
    }

    public Integer getStateVisibility() {
        return itemModel.presentationModel.getStateVisibility();
    }
}

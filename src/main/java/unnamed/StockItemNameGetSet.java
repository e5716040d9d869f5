/*
 * Read-only binding accessor exposing the item's stock name as a String. getValue delegates to
 * getStockName, which reads the wrapped presentation model each time the binding refreshes.
 */
package unnamed;

import com.zallabex.stock.viewmodel.StockItemPresentationModel$$IPM;

import org.robobinding.property.AbstractGetSet;
import org.robobinding.property.PropertyDescriptor;

public class StockItemNameGetSet extends AbstractGetSet {
    final StockItemPresentationModel$$IPM itemModel;

    public StockItemNameGetSet(StockItemPresentationModel$$IPM itemModel, PropertyDescriptor propertyDescriptor) {
        super(propertyDescriptor);
        this.itemModel = itemModel;
    }

    @Override
    public Object getValue() {
        return getStockName();
    }

    public String getStockName() {
        return itemModel.presentationModel.getStockName();
    }
}

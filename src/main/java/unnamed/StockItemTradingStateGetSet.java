/*
 * Read-only binding accessor exposing the item's trading state as a String. getValue delegates to
 * getTradingState, which reads the wrapped presentation model each time the binding refreshes.
 */
package unnamed;

import com.zallabex.stock.viewmodel.StockItemPresentationModel$$IPM;

import org.robobinding.property.AbstractGetSet;
import org.robobinding.property.PropertyDescriptor;

public class StockItemTradingStateGetSet extends AbstractGetSet {
    final StockItemPresentationModel$$IPM itemModel;

    public StockItemTradingStateGetSet(StockItemPresentationModel$$IPM itemModel, PropertyDescriptor propertyDescriptor) {
        super(propertyDescriptor);
        this.itemModel = itemModel;
    }

    @Override
    public Object getValue() {
        return getTradingState();
    }

    public String getTradingState() {
        return itemModel.presentationModel.getTradingState();
    }
}

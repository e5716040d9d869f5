/*
 * Read-only binding accessor exposing the item's realtime price as a String. getValue delegates to
 * getRealtimePrice, which reads the wrapped presentation model each time the binding refreshes.
 */
package unnamed;

import com.zallabex.stock.viewmodel.StockItemPresentationModel$$IPM;

import org.robobinding.property.AbstractGetSet;
import org.robobinding.property.PropertyDescriptor;

public class StockItemRealtimePriceGetSet extends AbstractGetSet {
    final StockItemPresentationModel$$IPM itemModel;

    public StockItemRealtimePriceGetSet(StockItemPresentationModel$$IPM itemModel, PropertyDescriptor propertyDescriptor) {
        super(propertyDescriptor);
        this.itemModel = itemModel;
    }

    @Override
    public Object getValue() {
        return getRealtimePrice();
    }

    public String getRealtimePrice() {
        return itemModel.presentationModel.getRealtimePrice();
    }
}

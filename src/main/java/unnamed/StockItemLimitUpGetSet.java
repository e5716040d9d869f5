/*
 * Read-only binding accessor exposing the item's upper price limit as a String. getValue delegates
 * to getLimitUp, which reads the wrapped presentation model on every call.
 */
package unnamed;

import com.zallabex.stock.viewmodel.StockItemPresentationModel$$IPM;

import org.robobinding.property.AbstractGetSet;
import org.robobinding.property.PropertyDescriptor;

public class StockItemLimitUpGetSet extends AbstractGetSet {
    final StockItemPresentationModel$$IPM itemModel;

    public StockItemLimitUpGetSet(StockItemPresentationModel$$IPM itemModel, PropertyDescriptor propertyDescriptor) {
        super(propertyDescriptor);
        this.itemModel = itemModel;
    }

    @Override
    public Object getValue() {
        return getLimitUp();
    }

    public String getLimitUp() {
        return itemModel.presentationModel.getLimitUp();
    }
}

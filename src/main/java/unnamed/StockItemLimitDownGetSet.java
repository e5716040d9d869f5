/*
 * Read-only binding accessor exposing the item's lower price limit as a String. getValue delegates
 * to getLimitDown, which reads the wrapped presentation model on every call.
 */
package unnamed;

import com.zallabex.stock.viewmodel.StockItemPresentationModel$$IPM;

import org.robobinding.property.AbstractGetSet;
import org.robobinding.property.PropertyDescriptor;

public class StockItemLimitDownGetSet extends AbstractGetSet {
    final StockItemPresentationModel$$IPM itemModel;

    public StockItemLimitDownGetSet(StockItemPresentationModel$$IPM itemModel, PropertyDescriptor propertyDescriptor) {
        super(propertyDescriptor);
        this.itemModel = itemModel;
    }

    @Override
    public Object getValue() {
        return getLimitDown();
    }

    public String getLimitDown() {
        return itemModel.presentationModel.getLimitDown();
    }
}

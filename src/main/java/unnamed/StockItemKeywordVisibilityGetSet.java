/*
 * Read-only binding accessor for the item's keyword visibility as an Integer. getValue returns it
 * as an Object, read from the wrapped presentation model each time the binding asks, with no
 * caching.
 */
package unnamed;

import com.zallabex.stock.viewmodel.StockItemPresentationModel$$IPM;

import org.robobinding.property.AbstractGetSet;
import org.robobinding.property.PropertyDescriptor;

public class StockItemKeywordVisibilityGetSet extends AbstractGetSet {
    final StockItemPresentationModel$$IPM itemModel;

    public StockItemKeywordVisibilityGetSet(StockItemPresentationModel$$IPM itemModel, PropertyDescriptor propertyDescriptor) {
        super(propertyDescriptor);
        this.itemModel = itemModel;
    }

    @Override
    public Object getValue() {
        return getKeywordVisibility();
    }

    public Integer getKeywordVisibility() {
        return itemModel.presentationModel.getKeywordVisibility();
    }
}

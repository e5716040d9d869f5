/*
 * Read-only RoboBinding property accessor that exposes the item presentation model's keyword to
 * bound views.
 */
package unnamed;

import com.zallabex.stock.viewmodel.StockItemPresentationModel$$IPM;

import org.robobinding.property.AbstractGetSet;
import org.robobinding.property.PropertyDescriptor;

public class StockItemKeywordGetSet extends AbstractGetSet {
    final StockItemPresentationModel$$IPM itemModel;

    public StockItemKeywordGetSet(StockItemPresentationModel$$IPM itemModel, PropertyDescriptor propertyDescriptor) {
        super(propertyDescriptor);
        this.itemModel = itemModel;
    }

    @Override
    public Object getValue() {
        // Delegates to getKeyword, which reads through the wrapper's presentationModel field on
        // every call, so nothing is cached here.
        return getKeyword();
    }

    public String getKeyword() {
        return itemModel.presentationModel.getKeyword();
    }
}

/*
 * Read-only binding accessor exposing the item's stock symbol as a String. getValue delegates to
 * getStockSymbol, which reads the wrapped presentation model each time the binding refreshes.
 */
package unnamed;

import com.zallabex.stock.viewmodel.StockItemPresentationModel$$IPM;

import org.robobinding.property.AbstractGetSet;
import org.robobinding.property.PropertyDescriptor;

public class StockItemSymbolGetSet extends AbstractGetSet {
    final StockItemPresentationModel$$IPM itemModel;

    public StockItemSymbolGetSet(StockItemPresentationModel$$IPM itemModel, PropertyDescriptor propertyDescriptor) {
        super(propertyDescriptor);
        this.itemModel = itemModel;
    }

    @Override
    public Object getValue() {
        return getStockSymbol();
    }

    public String getStockSymbol() {
        return itemModel.presentationModel.getStockSymbol();
    }
}

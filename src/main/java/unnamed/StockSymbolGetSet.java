/*
 * Read-only binding property that returns the position item model's stock symbol as a String
 * through the wrapper's presentationModel field.
 */
package unnamed;

import com.zallabex.stock.viewmodel.PositionStockItemPresentationModel$$IPM;

import org.robobinding.property.AbstractGetSet;
import org.robobinding.property.PropertyDescriptor;

public class StockSymbolGetSet extends AbstractGetSet {
    final PositionStockItemPresentationModel$$IPM presentationModel;

    public StockSymbolGetSet(PositionStockItemPresentationModel$$IPM presentationModel, PropertyDescriptor propertyDescriptor) {
        super(propertyDescriptor);
        this.presentationModel = presentationModel;
    }

    @Override
    public Object getValue() {
        return getStockSymbol();
    }

    /**
     * Returns the model's String unchanged, null included.
     */
    public java.lang.String getStockSymbol() {
        return presentationModel.presentationModel.getStockSymbol();
    }
}

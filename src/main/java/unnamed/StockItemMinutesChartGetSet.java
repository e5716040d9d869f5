/*
 * Read-only binding accessor exposing the item's minute-chart snapshot as a String. getValue
 * delegates to getMinutesCharSnapshot, which calls the model method of the same name on every
 * read.
 */
package unnamed;

import com.zallabex.stock.viewmodel.StockItemPresentationModel$$IPM;

import org.robobinding.property.AbstractGetSet;
import org.robobinding.property.PropertyDescriptor;

public class StockItemMinutesChartGetSet extends AbstractGetSet {
    final StockItemPresentationModel$$IPM itemModel;

    public StockItemMinutesChartGetSet(StockItemPresentationModel$$IPM itemModel, PropertyDescriptor propertyDescriptor) {
        super(propertyDescriptor);
        this.itemModel = itemModel;
    }

    @Override
    public Object getValue() {
        return getMinutesCharSnapshot();
    }

    public String getMinutesCharSnapshot() {
        return itemModel.presentationModel.getMinutesCharSnapshot();
    }
}

/*
 * Read-only binding property that returns the buy/sell item model's BuySellData object through the
 * wrapper's presentationModel field.
 */
package unnamed;

import com.zallabex.stock.viewmodel.BuySellItemPresentationModel$$IPM;

import org.robobinding.property.AbstractGetSet;
import org.robobinding.property.PropertyDescriptor;

public class BuySellDataGetSet extends AbstractGetSet {
    final BuySellItemPresentationModel$$IPM presentationModel;

    public BuySellDataGetSet(BuySellItemPresentationModel$$IPM presentationModel, PropertyDescriptor propertyDescriptor) {
        super(propertyDescriptor);
        this.presentationModel = presentationModel;
    }

    @Override
    public Object getValue() {
        return getBuySellData();
    }

    /**
     * The return type is the BuySellData type nested in StockTradingPresentationModel, while the
     * value itself comes from the buy/sell item model.
     */
    public com.zallabex.stock.viewmodel.StockTradingPresentationModel.BuySellData getBuySellData() {
        return presentationModel.presentationModel.getBuySellData();
    }
}

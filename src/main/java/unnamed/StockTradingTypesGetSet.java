/*
 * Read-only binding accessor exposing the available trading types, as a raw List, to bound views.
 * getValue delegates to getTradingTypes, which reads the trading presentation model on every call.
 */
package unnamed;

import com.zallabex.stock.viewmodel.StockTradingPresentationModel$$PM;

import java.util.List;

import org.robobinding.property.AbstractGetSet;
import org.robobinding.property.PropertyDescriptor;

public class StockTradingTypesGetSet extends AbstractGetSet {
    final StockTradingPresentationModel$$PM tradingModel;

    public StockTradingTypesGetSet(StockTradingPresentationModel$$PM tradingModel, PropertyDescriptor propertyDescriptor) {
        super(propertyDescriptor);
        this.tradingModel = tradingModel;
    }

    @Override
    public Object getValue() {
        return getTradingTypes();
    }

    public List getTradingTypes() {
        return tradingModel.presentationModel.getTradingTypes();
    }
}

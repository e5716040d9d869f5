/*
 * Read-only binding accessor exposing the traded stock's name as a String. getValue delegates to
 * getStockName, which reads the wrapped trading presentation model on every call.
 */
package unnamed;

import com.zallabex.stock.viewmodel.StockTradingPresentationModel$$PM;

import org.robobinding.property.AbstractGetSet;
import org.robobinding.property.PropertyDescriptor;

public class StockTradingNameGetSet extends AbstractGetSet {
    final StockTradingPresentationModel$$PM tradingModel;

    public StockTradingNameGetSet(StockTradingPresentationModel$$PM tradingModel, PropertyDescriptor propertyDescriptor) {
        super(propertyDescriptor);
        this.tradingModel = tradingModel;
    }

    @Override
    public Object getValue() {
        return getStockName();
    }

    public String getStockName() {
        return tradingModel.presentationModel.getStockName();
    }
}

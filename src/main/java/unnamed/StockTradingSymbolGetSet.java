/*
 * Read-only binding accessor exposing the traded stock's symbol as a String. getValue delegates to
 * getStockSymbol, which reads the wrapped trading presentation model each time the binding
 * refreshes.
 */
package unnamed;

import com.zallabex.stock.viewmodel.StockTradingPresentationModel$$PM;

import org.robobinding.property.AbstractGetSet;
import org.robobinding.property.PropertyDescriptor;

public class StockTradingSymbolGetSet extends AbstractGetSet {
    final StockTradingPresentationModel$$PM tradingModel;

    public StockTradingSymbolGetSet(StockTradingPresentationModel$$PM tradingModel, PropertyDescriptor propertyDescriptor) {
        super(propertyDescriptor);
        this.tradingModel = tradingModel;
    }

    @Override
    public Object getValue() {
        return getStockSymbol();
    }

    public String getStockSymbol() {
        return tradingModel.presentationModel.getStockSymbol();
    }
}

/*
 * Read-only binding accessor exposing the trading model's upper price limit as a String. getValue
 * delegates to getLimitUp, which reads the wrapped presentation model on every call.
 */
package unnamed;

import com.zallabex.stock.viewmodel.StockTradingPresentationModel$$PM;

import org.robobinding.property.AbstractGetSet;
import org.robobinding.property.PropertyDescriptor;

public class StockTradingLimitUpGetSet extends AbstractGetSet {
    final StockTradingPresentationModel$$PM tradingModel;

    public StockTradingLimitUpGetSet(StockTradingPresentationModel$$PM tradingModel, PropertyDescriptor propertyDescriptor) {
        super(propertyDescriptor);
        this.tradingModel = tradingModel;
    }

    @Override
    public Object getValue() {
        return getLimitUp();
    }

    public String getLimitUp() {
        return tradingModel.presentationModel.getLimitUp();
    }
}

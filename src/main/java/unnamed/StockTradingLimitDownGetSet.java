/*
 * Read-only binding accessor exposing the trading model's lower price limit as a String. getValue
 * delegates to getLimitDown, which reads the wrapped presentation model on every call.
 */
package unnamed;

import com.zallabex.stock.viewmodel.StockTradingPresentationModel$$PM;

import org.robobinding.property.AbstractGetSet;
import org.robobinding.property.PropertyDescriptor;

public class StockTradingLimitDownGetSet extends AbstractGetSet {
    final StockTradingPresentationModel$$PM tradingModel;

    public StockTradingLimitDownGetSet(StockTradingPresentationModel$$PM tradingModel, PropertyDescriptor propertyDescriptor) {
        super(propertyDescriptor);
        this.tradingModel = tradingModel;
    }

    @Override
    public Object getValue() {
        return getLimitDown();
    }

    public String getLimitDown() {
        return tradingModel.presentationModel.getLimitDown();
    }
}

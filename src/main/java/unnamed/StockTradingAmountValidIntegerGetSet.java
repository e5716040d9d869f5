/*
 * Read-only binding accessor exposing the trading model's valid amount as an Integer. getValue
 * returns it as an Object, read through the wrapper's presentationModel field each time the
 * binding asks.
 */
package unnamed;

import com.zallabex.stock.viewmodel.StockTradingPresentationModel$$PM;

import org.robobinding.property.AbstractGetSet;
import org.robobinding.property.PropertyDescriptor;

public class StockTradingAmountValidIntegerGetSet extends AbstractGetSet {
    final StockTradingPresentationModel$$PM tradingModel;

    public StockTradingAmountValidIntegerGetSet(StockTradingPresentationModel$$PM tradingModel, PropertyDescriptor propertyDescriptor) {
        super(propertyDescriptor);
        this.tradingModel = tradingModel;
    }

    @Override
    public Object getValue() {
        return getTradingAmountValidInteger();
    }

    public Integer getTradingAmountValidInteger() {
        return tradingModel.presentationModel.getTradingAmountValidInteger();
    }
}

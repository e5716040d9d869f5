/*
 * Read-only binding accessor exposing the trading model's valid-amount text as a String. getValue
 * delegates to getTradingAmountValid, which reads through the wrapper's presentationModel field on
 * each call.
 */
package unnamed;

import com.zallabex.stock.viewmodel.StockTradingPresentationModel$$PM;

import org.robobinding.property.AbstractGetSet;
import org.robobinding.property.PropertyDescriptor;

public class StockTradingAmountValidGetSet extends AbstractGetSet {
    final StockTradingPresentationModel$$PM tradingModel;

    public StockTradingAmountValidGetSet(StockTradingPresentationModel$$PM tradingModel, PropertyDescriptor propertyDescriptor) {
        super(propertyDescriptor);
        this.tradingModel = tradingModel;
    }

    @Override
    public Object getValue() {
        return getTradingAmountValid();
    }

    public String getTradingAmountValid() {
        return tradingModel.presentationModel.getTradingAmountValid();
    }
}

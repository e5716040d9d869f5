/*
 * Read-only binding accessor exposing the trading direction text as a String. getValue delegates
 * to getTradingDirectionText, which reads through the wrapper's presentationModel field each time
 * the binding refreshes.
 */
package unnamed;

import com.zallabex.stock.viewmodel.StockTradingPresentationModel$$PM;

import org.robobinding.property.AbstractGetSet;
import org.robobinding.property.PropertyDescriptor;

public class StockTradingDirectionGetSet extends AbstractGetSet {
    final StockTradingPresentationModel$$PM tradingModel;

    public StockTradingDirectionGetSet(StockTradingPresentationModel$$PM tradingModel, PropertyDescriptor propertyDescriptor) {
        super(propertyDescriptor);
        this.tradingModel = tradingModel;
    }

    @Override
    public Object getValue() {
        return getTradingDirectionText();
    }

    public String getTradingDirectionText() {
        return tradingModel.presentationModel.getTradingDirectionText();
    }
}

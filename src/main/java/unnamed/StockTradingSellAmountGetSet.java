/*
 * Read-only binding accessor exposing the sell amount as a String. getValue delegates to
 * getSellAmount, which reads through the wrapper's presentationModel field each time the binding
 * refreshes.
 */
package unnamed;

import com.zallabex.stock.viewmodel.StockTradingPresentationModel$$PM;

import org.robobinding.property.AbstractGetSet;
import org.robobinding.property.PropertyDescriptor;

public class StockTradingSellAmountGetSet extends AbstractGetSet {
    final StockTradingPresentationModel$$PM tradingModel;

    public StockTradingSellAmountGetSet(StockTradingPresentationModel$$PM tradingModel, PropertyDescriptor propertyDescriptor) {
        super(propertyDescriptor);
        this.tradingModel = tradingModel;
    }

    @Override
    public Object getValue() {
        return getSellAmount();
    }

    public String getSellAmount() {
        return tradingModel.presentationModel.getSellAmount();
    }
}

/*
 * Two-way binding accessor for the trading amount text. getValue reads it from the trading
 * presentation model, and setValue writes view edits back to the model through setTradingAmount.
 */
package unnamed;

import com.zallabex.stock.viewmodel.StockTradingPresentationModel$$PM;

import org.robobinding.property.AbstractGetSet;
import org.robobinding.property.PropertyDescriptor;

public class StockTradingAmountGetSet extends AbstractGetSet {
    final StockTradingPresentationModel$$PM tradingModel;

    public StockTradingAmountGetSet(StockTradingPresentationModel$$PM tradingModel, PropertyDescriptor propertyDescriptor) {
        super(propertyDescriptor);
        this.tradingModel = tradingModel;
    }

    @Override
    public Object getValue() {
        return getTradingAmount();
    }

    @Override
    public void setValue(Object value) {
        // The cast requires a String; a value of another type throws ClassCastException, while
        // null passes through to the model.
        setTradingAmount((String) value);
    }

    public String getTradingAmount() {
        return tradingModel.presentationModel.getTradingAmount();
    }

    public void setTradingAmount(String tradingAmount) {
        tradingModel.presentationModel.setTradingAmount(tradingAmount);
    }
}

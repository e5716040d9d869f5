/*
 * Read-only binding accessor exposing the profit/loss switch visibility as an Integer. getValue
 * returns it as an Object, read through the wrapper's presentationModel field on every call, so
 * the view tracks the model's current value.
 */
package unnamed;

import com.zallabex.stock.viewmodel.StockTradingPresentationModel$$PM;

import org.robobinding.property.AbstractGetSet;
import org.robobinding.property.PropertyDescriptor;

public class StockTradingSwitchProfitLossVisibilityGetSet extends AbstractGetSet {
    final StockTradingPresentationModel$$PM tradingModel;

    public StockTradingSwitchProfitLossVisibilityGetSet(StockTradingPresentationModel$$PM tradingModel, PropertyDescriptor propertyDescriptor) {
        super(propertyDescriptor);
        this.tradingModel = tradingModel;
    }

    @Override
    public Object getValue() {
        return getSwitchProfitLossVisibility();
    }

    public Integer getSwitchProfitLossVisibility() {
        return tradingModel.presentationModel.getSwitchProfitLossVisibility();
    }
}

/*
 * Read-only binding accessor exposing the trading model's Account to bound views. getValue
 * delegates to getAccount, which reads through the wrapper's presentationModel field on each call,
 * so the view reflects the model's current account.
 */
package unnamed;

import com.zallabex.stock.network.model.Account;
import com.zallabex.stock.viewmodel.StockTradingPresentationModel$$PM;

import org.robobinding.property.AbstractGetSet;
import org.robobinding.property.PropertyDescriptor;

public class StockTradingAccountGetSet extends AbstractGetSet {
    final StockTradingPresentationModel$$PM tradingModel;

    public StockTradingAccountGetSet(StockTradingPresentationModel$$PM tradingModel, PropertyDescriptor propertyDescriptor) {
        super(propertyDescriptor);
        this.tradingModel = tradingModel;
    }

    @Override
    public Object getValue() {
        return getAccount();
    }

    public Account getAccount() {
        return tradingModel.presentationModel.getAccount();
    }
}

/*
 * Read-only RoboBinding accessor that exposes the trading presentation model's AccountDetail to
 * bound views. getValue delegates to getAccountDetail, which reads through the wrapper's
 * presentationModel field on each call, so views see whatever value the model holds at that
 * moment.
 */
package unnamed;

import com.zallabex.stock.network.model.AccountDetail;
import com.zallabex.stock.viewmodel.StockTradingPresentationModel$$PM;

import org.robobinding.property.AbstractGetSet;
import org.robobinding.property.PropertyDescriptor;

public class StockTradingAccountDetailGetSet extends AbstractGetSet {
    final StockTradingPresentationModel$$PM tradingModel;

    public StockTradingAccountDetailGetSet(StockTradingPresentationModel$$PM tradingModel, PropertyDescriptor propertyDescriptor) {
        super(propertyDescriptor);
        this.tradingModel = tradingModel;
    }

    @Override
    public Object getValue() {
        return getAccountDetail();
    }

    public AccountDetail getAccountDetail() {
        return tradingModel.presentationModel.getAccountDetail();
    }
}

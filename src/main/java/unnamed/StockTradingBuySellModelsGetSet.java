/*
 * Read-only binding accessor exposing the trading model's list of buy and sell data models, as a
 * raw List, to bound views. getValue delegates to getBuySellDataModels, which reads the model on
 * every call.
 */
package unnamed;

import com.zallabex.stock.viewmodel.StockTradingPresentationModel$$PM;

import java.util.List;

import org.robobinding.property.AbstractGetSet;
import org.robobinding.property.PropertyDescriptor;

public class StockTradingBuySellModelsGetSet extends AbstractGetSet {
    final StockTradingPresentationModel$$PM tradingModel;

    public StockTradingBuySellModelsGetSet(StockTradingPresentationModel$$PM tradingModel, PropertyDescriptor propertyDescriptor) {
        super(propertyDescriptor);
        this.tradingModel = tradingModel;
    }

    @Override
    public Object getValue() {
        return getBuySellDataModels();
    }

    public List getBuySellDataModels() {
        return tradingModel.presentationModel.getBuySellDataModels();
    }
}

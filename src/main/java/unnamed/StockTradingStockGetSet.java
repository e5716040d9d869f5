/*
 * Two-way binding accessor for the Stock on the trading screen. getValue reads the trading
 * presentation model's current Stock, and setValue hands a Stock supplied through the binding to
 * the model's setStock.
 */
package unnamed;

import com.zallabex.stock.network.model.Stock;
import com.zallabex.stock.viewmodel.StockTradingPresentationModel$$PM;

import org.robobinding.property.AbstractGetSet;
import org.robobinding.property.PropertyDescriptor;

public class StockTradingStockGetSet extends AbstractGetSet {
    final StockTradingPresentationModel$$PM tradingModel;

    public StockTradingStockGetSet(StockTradingPresentationModel$$PM tradingModel, PropertyDescriptor propertyDescriptor) {
        super(propertyDescriptor);
        this.tradingModel = tradingModel;
    }

    @Override
    public Object getValue() {
        return getStock();
    }

    @Override
    public void setValue(Object value) {
        // The cast requires a Stock; any other type throws ClassCastException, while null reaches
        // setStock unchanged.
        setStock((Stock) value);
    }

    public Stock getStock() {
        return tradingModel.presentationModel.getStock();
    }

    public void setStock(Stock stock) {
        tradingModel.presentationModel.setStock(stock);
    }
}

/*
 * Two-way binding accessor for the traded stock's id. getValue reads the id from the trading
 * presentation model, and setValue passes a new id to the model's setStock Id setter, setStockId.
 */
package unnamed;

import com.zallabex.stock.viewmodel.StockTradingPresentationModel$$PM;

import org.robobinding.property.AbstractGetSet;
import org.robobinding.property.PropertyDescriptor;

public class StockTradingStockIdGetSet extends AbstractGetSet {
    final StockTradingPresentationModel$$PM tradingModel;

    public StockTradingStockIdGetSet(StockTradingPresentationModel$$PM tradingModel, PropertyDescriptor propertyDescriptor) {
        super(propertyDescriptor);
        this.tradingModel = tradingModel;
    }

    @Override
    public Object getValue() {
        return getStockId();
    }

    @Override
    public void setValue(Object value) {
        // The cast requires a String; any other type throws ClassCastException, while null is
        // forwarded to the model unchanged.
        setStockId((String) value);
    }

    public String getStockId() {
        return tradingModel.presentationModel.getStockId();
    }

    public void setStockId(String stockId) {
        tradingModel.presentationModel.setStockId(stockId);
    }
}

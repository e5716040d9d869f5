/*
 * Write-only binding property that takes a TradingResultListener through setValue, casts it and
 * registers it on the trading presentation model. getValue is not overridden here, so this class
 * provides no read path for the listener.
 */
package unnamed;

import com.zallabex.stock.viewmodel.StockTradingPresentationModel;
import com.zallabex.stock.viewmodel.StockTradingPresentationModel$$PM;

import org.robobinding.property.AbstractGetSet;
import org.robobinding.property.PropertyDescriptor;

public class StockTradingResultListenerGetSet extends AbstractGetSet {
    final StockTradingPresentationModel$$PM tradingModel;

    public StockTradingResultListenerGetSet(StockTradingPresentationModel$$PM tradingModel, PropertyDescriptor propertyDescriptor) {
        super(propertyDescriptor);
        this.tradingModel = tradingModel;
    }

    @Override
    public void setValue(Object value) {
        // A value of any other type throws ClassCastException before it reaches the model; null is
        // passed through.
        setTradingResultEventListener((StockTradingPresentationModel.TradingResultListener) value);
    }

    public void setTradingResultEventListener(StockTradingPresentationModel.TradingResultListener listener) {
        tradingModel.presentationModel.setTradingResultEventListener(listener);
    }
}

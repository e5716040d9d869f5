/*
 * Read-only binding accessor exposing the selected trading type's text as a String. getValue
 * delegates to getTradingTypeText, which reads through the wrapper's presentationModel field each
 * time the binding asks.
 */
package unnamed;

import com.zallabex.stock.viewmodel.StockTradingPresentationModel$$PM;

import org.robobinding.property.AbstractGetSet;
import org.robobinding.property.PropertyDescriptor;

public class StockTradingTypeGetSet extends AbstractGetSet {
    final StockTradingPresentationModel$$PM tradingModel;

    public StockTradingTypeGetSet(StockTradingPresentationModel$$PM tradingModel, PropertyDescriptor propertyDescriptor) {
        super(propertyDescriptor);
        this.tradingModel = tradingModel;
    }

    @Override
    public Object getValue() {
        return getTradingTypeText();
    }

    public String getTradingTypeText() {
        return tradingModel.presentationModel.getTradingTypeText();
    }
}

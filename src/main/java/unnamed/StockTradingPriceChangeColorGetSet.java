/*
 * Read-only binding accessor exposing the price change color as an Integer. getValue returns it as
 * an Object, read from the trading presentation model each time the binding refreshes, with no
 * caching.
 */
package unnamed;

import com.zallabex.stock.viewmodel.StockTradingPresentationModel$$PM;

import org.robobinding.property.AbstractGetSet;
import org.robobinding.property.PropertyDescriptor;

public class StockTradingPriceChangeColorGetSet extends AbstractGetSet {
    final StockTradingPresentationModel$$PM tradingModel;

    public StockTradingPriceChangeColorGetSet(StockTradingPresentationModel$$PM tradingModel, PropertyDescriptor propertyDescriptor) {
        super(propertyDescriptor);
        this.tradingModel = tradingModel;
    }

    @Override
    public Object getValue() {
        return getPriceChangeColor();
    }

    public Integer getPriceChangeColor() {
        return tradingModel.presentationModel.getPriceChangeColor();
    }
}

/*
 * Two-way binding accessor for the edit-price flag. getValue reads it from the trading
 * presentation model, and setValue passes a value from the view back to the model through
 * setIsEditPrice.
 */
package unnamed;

import com.zallabex.stock.viewmodel.StockTradingPresentationModel$$PM;

import org.robobinding.property.AbstractGetSet;
import org.robobinding.property.PropertyDescriptor;

public class StockTradingEditPriceGetSet extends AbstractGetSet {
    final StockTradingPresentationModel$$PM tradingModel;

    public StockTradingEditPriceGetSet(StockTradingPresentationModel$$PM tradingModel, PropertyDescriptor propertyDescriptor) {
        super(propertyDescriptor);
        this.tradingModel = tradingModel;
    }

    @Override
    public Object getValue() {
        return getIsEditPrice();
    }

    @Override
    public void setValue(Object value) {
        // The cast requires a Boolean; any other type throws ClassCastException, while null is
        // passed on unchanged.
        setIsEditPrice((Boolean) value);
    }

    public Boolean getIsEditPrice() {
        return tradingModel.presentationModel.getIsEditPrice();
    }

    public void setIsEditPrice(Boolean isEditPrice) {
        tradingModel.presentationModel.setIsEditPrice(isEditPrice);
    }
}

/*
 * Read-only binding accessor that supplies the trading button's background Drawable to bound
 * views. getValue delegates to getButtonBackground, which reads the trading presentation model on
 * each call, so the background follows whatever the model currently returns.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.zallabex.stock.viewmodel.StockTradingPresentationModel$$PM;

import org.robobinding.property.AbstractGetSet;
import org.robobinding.property.PropertyDescriptor;

public class StockTradingButtonBackgroundGetSet extends AbstractGetSet {
    final StockTradingPresentationModel$$PM tradingModel;

    public StockTradingButtonBackgroundGetSet(StockTradingPresentationModel$$PM tradingModel, PropertyDescriptor propertyDescriptor) {
        super(propertyDescriptor);
        this.tradingModel = tradingModel;
    }

    @Override
    public Object getValue() {
        return getButtonBackground();
    }

    public Drawable getButtonBackground() {
        return tradingModel.presentationModel.getButtonBackground();
    }
}

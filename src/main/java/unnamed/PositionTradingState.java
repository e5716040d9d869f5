/*
 * Read-only String property for a position row's trading state. It reads the trading state from
 * the item model inside the wrapper.
 */
package unnamed;

import com.zallabex.stock.viewmodel.PositionStockItemPresentationModel$$IPM;

import org.robobinding.property.AbstractGetSet;
import org.robobinding.property.PropertyDescriptor;

public class PositionTradingState extends AbstractGetSet<String> {
    final PositionStockItemPresentationModel$$IPM presentationModel;

    public PositionTradingState(PositionStockItemPresentationModel$$IPM presentationModel, PropertyDescriptor propertyDescriptor) {
        super(propertyDescriptor);
        this.presentationModel = presentationModel;
    }

    /**
     * Each call delegates to getTradingState, so the text always matches the item model's current
     * value.
     */
    @Override
    public String getValue() {
        return this.getTradingState();
    }

    public String getTradingState() {
        return presentationModel.presentationModel.getTradingState();
    }
}

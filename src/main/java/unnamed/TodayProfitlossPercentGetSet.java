/*
 * Read-only binding property that returns the position item model's profit or loss for the day, as
 * a percentage String, through the wrapper's presentationModel field.
 */
package unnamed;

import com.zallabex.stock.viewmodel.PositionStockItemPresentationModel$$IPM;

import org.robobinding.property.AbstractGetSet;
import org.robobinding.property.PropertyDescriptor;

public class TodayProfitlossPercentGetSet extends AbstractGetSet {
    final PositionStockItemPresentationModel$$IPM presentationModel;

    public TodayProfitlossPercentGetSet(PositionStockItemPresentationModel$$IPM presentationModel, PropertyDescriptor propertyDescriptor) {
        super(propertyDescriptor);
        this.presentationModel = presentationModel;
    }

    @Override
    public Object getValue() {
        return getTodayProfitlossPercent();
    }

    /**
     * Any percentage formatting comes from the model; this method returns its String unchanged.
     */
    public java.lang.String getTodayProfitlossPercent() {
        return presentationModel.presentationModel.getTodayProfitlossPercent();
    }
}

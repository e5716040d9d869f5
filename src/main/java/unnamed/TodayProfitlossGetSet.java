/*
 * Read-only binding property that returns the position item model's profit or loss for the day as
 * a String through the wrapper's presentationModel field.
 */
package unnamed;

import com.zallabex.stock.viewmodel.PositionStockItemPresentationModel$$IPM;

import org.robobinding.property.AbstractGetSet;
import org.robobinding.property.PropertyDescriptor;

public class TodayProfitlossGetSet extends AbstractGetSet {
    final PositionStockItemPresentationModel$$IPM presentationModel;

    public TodayProfitlossGetSet(PositionStockItemPresentationModel$$IPM presentationModel, PropertyDescriptor propertyDescriptor) {
        super(propertyDescriptor);
        this.presentationModel = presentationModel;
    }

    @Override
    public Object getValue() {
        return getTodayProfitloss();
    }

    /**
     * The value arrives already as a String, so any number formatting is done by the model.
     */
    public java.lang.String getTodayProfitloss() {
        return presentationModel.presentationModel.getTodayProfitloss();
    }
}

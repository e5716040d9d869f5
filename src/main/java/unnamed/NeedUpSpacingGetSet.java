package unnamed;

import com.zallabex.stock.viewmodel.BuySellItemPresentationModel$$IPM;

import org.robobinding.property.AbstractGetSet;
import org.robobinding.property.PropertyDescriptor;

/**
 * Read-only: only getValue is overridden; the spacing value is returned as a boxed Integer
 * straight from the inner model.
 */
public class NeedUpSpacingGetSet extends AbstractGetSet {
    final BuySellItemPresentationModel$$IPM presentationModel;

    public NeedUpSpacingGetSet(BuySellItemPresentationModel$$IPM presentationModel, PropertyDescriptor propertyDescriptor) {
        super(propertyDescriptor);
        this.presentationModel = presentationModel;
    }

    @Override
    public Object getValue() {
        return getNeedUpSpacing();
    }

    public java.lang.Integer getNeedUpSpacing() {
        return presentationModel.presentationModel.getNeedUpSpacing();
    }
}

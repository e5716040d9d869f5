/*
 * Binds the buy/sell item model's text size as a read-write Integer property. getValue and
 * setValue adapt the untyped binding calls to the typed getter and setter, which forward through
 * the wrapper.
 */
package unnamed;

import com.zallabex.stock.viewmodel.BuySellItemPresentationModel$$IPM;

import org.robobinding.property.AbstractGetSet;
import org.robobinding.property.PropertyDescriptor;

public class TextSizeGetSet extends AbstractGetSet {
    final BuySellItemPresentationModel$$IPM presentationModel;

    public TextSizeGetSet(BuySellItemPresentationModel$$IPM presentationModel, PropertyDescriptor propertyDescriptor) {
        super(propertyDescriptor);
        this.presentationModel = presentationModel;
    }

    @Override
    public Object getValue() {
        return getTextSize();
    }

    @Override
    public void setValue(Object value) {
        // The value must be an Integer or null; any other numeric type, such as a Float, throws
        // ClassCastException.
        setTextSize((java.lang.Integer)value);
    }

    public java.lang.Integer getTextSize() {
        return presentationModel.presentationModel.getTextSize();
    }
    /**
     * Null is forwarded as is; the cast does not unbox it.
     */
    public void setTextSize(java.lang.Integer textSize) {
        presentationModel.presentationModel.setTextSize(textSize);
    }
}

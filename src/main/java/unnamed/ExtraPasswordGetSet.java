/*
 * Binds the login model's extra password as a read-write String property. Reads and writes forward
 * through the wrapper to the inner model, so the value shown and the value stored are the same
 * object.
 */
package unnamed;

import com.zallabex.stock.viewmodel.AccountLoginPresentationModel$$PM;

import org.robobinding.property.AbstractGetSet;
import org.robobinding.property.PropertyDescriptor;

public class ExtraPasswordGetSet extends AbstractGetSet {
    final AccountLoginPresentationModel$$PM presentationModel;

    public ExtraPasswordGetSet(AccountLoginPresentationModel$$PM presentationModel, PropertyDescriptor propertyDescriptor) {
        super(propertyDescriptor);
        this.presentationModel = presentationModel;
    }

    @Override
    public Object getValue() {
        return getExtraPassword();
    }

    @Override
    public void setValue(Object value) {
        // Null passes the cast and clears the value in the model; a non-String value throws
        // ClassCastException.
        setExtraPassword((java.lang.String)value);
    }

    public java.lang.String getExtraPassword() {
        return presentationModel.presentationModel.getExtraPassword();
    }
    /**
     * Stores nothing locally; the inner model's setter decides what is kept.
     */
    public void setExtraPassword(java.lang.String extraPassword) {
        presentationModel.presentationModel.setExtraPassword(extraPassword);
    }
}

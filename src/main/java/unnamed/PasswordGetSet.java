/*
 * Binds the login model's password as a read-write String property. getValue and setValue adapt
 * the untyped binding calls to getPassword and setPassword, which forward to the inner model
 * reached through the wrapper.
 */
package unnamed;

import com.zallabex.stock.viewmodel.AccountLoginPresentationModel$$PM;

import org.robobinding.property.AbstractGetSet;
import org.robobinding.property.PropertyDescriptor;

public class PasswordGetSet extends AbstractGetSet {
    final AccountLoginPresentationModel$$PM presentationModel;

    public PasswordGetSet(AccountLoginPresentationModel$$PM presentationModel, PropertyDescriptor propertyDescriptor) {
        super(propertyDescriptor);
        this.presentationModel = presentationModel;
    }

    @Override
    public Object getValue() {
        return getPassword();
    }

    @Override
    public void setValue(Object value) {
        // Null passes the cast and reaches the model's setter; a non-String value throws
        // ClassCastException.
        setPassword((java.lang.String)value);
    }

    public java.lang.String getPassword() {
        return presentationModel.presentationModel.getPassword();
    }
    /**
     * Stores nothing locally; the inner model's setter decides what is kept.
     */
    public void setPassword(java.lang.String password) {
        presentationModel.presentationModel.setPassword(password);
    }
}

/*
 * Exposes the login model's check-login result listener as a read-write binding property. Every
 * read and write goes through the wrapper's presentationModel field to the inner model's getter
 * and setter, and nothing is stored in this object.
 */
package unnamed;

import com.zallabex.stock.viewmodel.AccountLoginPresentationModel$$PM;

import org.robobinding.property.AbstractGetSet;
import org.robobinding.property.PropertyDescriptor;

public class AccountCheckLoginResultListenerGetSet extends AbstractGetSet {
    /**
     * Wrapper whose own presentationModel field is the model that holds the listener; each access
     * dereferences both, so neither may be null when a value is read or written.
     */
    final AccountLoginPresentationModel$$PM presentationModel;

    public AccountCheckLoginResultListenerGetSet(AccountLoginPresentationModel$$PM presentationModel, PropertyDescriptor propertyDescriptor) {
        super(propertyDescriptor);
        this.presentationModel = presentationModel;
    }

    @Override
    public Object getValue() {
        return getAccountCheckLoginResultListener();
    }

    @Override
    public void setValue(Object value) {
        // A value of any other type fails this cast with ClassCastException; null passes the cast
        // and reaches the model's setter unchanged.
        setAccountCheckLoginResultListener((com.zallabex.stock.viewmodel.AccountLoginPresentationModel.AccountCheckLoginResultListener)value);
    }

    public com.zallabex.stock.viewmodel.AccountLoginPresentationModel.AccountCheckLoginResultListener getAccountCheckLoginResultListener() {
        return presentationModel.presentationModel.getAccountCheckLoginResultListener();
    }
    public void setAccountCheckLoginResultListener(com.zallabex.stock.viewmodel.AccountLoginPresentationModel.AccountCheckLoginResultListener accountCheckLoginResultListener) {
        presentationModel.presentationModel.setAccountCheckLoginResultListener(accountCheckLoginResultListener);
    }
}

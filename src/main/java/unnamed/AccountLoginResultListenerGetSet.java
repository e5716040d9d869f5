/*
 * Exposes the login model's login result listener as a read-write binding property. The listener
 * set here is the one that AccountLoginSuccessListener and LoginErrorListener later look up
 * through peekAccountLoginResultListener to report the outcome of a login request.
 */
package unnamed;

import com.zallabex.stock.viewmodel.AccountLoginPresentationModel$$PM;

import org.robobinding.property.AbstractGetSet;
import org.robobinding.property.PropertyDescriptor;

public class AccountLoginResultListenerGetSet extends AbstractGetSet {
    /**
     * Wrapper whose presentationModel field holds the inner model that owns the listener.
     */
    final AccountLoginPresentationModel$$PM presentationModel;

    public AccountLoginResultListenerGetSet(AccountLoginPresentationModel$$PM presentationModel, PropertyDescriptor propertyDescriptor) {
        super(propertyDescriptor);
        this.presentationModel = presentationModel;
    }

    @Override
    public Object getValue() {
        return getAccountLoginResultListener();
    }

    @Override
    public void setValue(Object value) {
        // The cast rejects any value that is not an AccountLoginResultListener; null is passed on,
        // which leaves the success and error callbacks with no listener to notify.
        setAccountLoginResultListener((com.zallabex.stock.viewmodel.AccountLoginPresentationModel.AccountLoginResultListener)value);
    }

    public com.zallabex.stock.viewmodel.AccountLoginPresentationModel.AccountLoginResultListener getAccountLoginResultListener() {
        return presentationModel.presentationModel.getAccountLoginResultListener();
    }
    public void setAccountLoginResultListener(com.zallabex.stock.viewmodel.AccountLoginPresentationModel.AccountLoginResultListener accountLoginResultListener) {
        presentationModel.presentationModel.setAccountLoginResultListener(accountLoginResultListener);
    }
}

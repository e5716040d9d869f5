/*
 * Binds the login model's Account object as a read-write property. getValue and setValue only
 * adapt the untyped binding calls to the typed getAccount and setAccount, which forward to the
 * inner model reached through the wrapper.
 */
package unnamed;

import com.zallabex.stock.viewmodel.AccountLoginPresentationModel$$PM;

import org.robobinding.property.AbstractGetSet;
import org.robobinding.property.PropertyDescriptor;

public class AccountGetSet extends AbstractGetSet {
    final AccountLoginPresentationModel$$PM presentationModel;

    public AccountGetSet(AccountLoginPresentationModel$$PM presentationModel, PropertyDescriptor propertyDescriptor) {
        super(propertyDescriptor);
        this.presentationModel = presentationModel;
    }

    @Override
    public Object getValue() {
        return getAccount();
    }

    @Override
    public void setValue(Object value) {
        // Narrows the untyped binding value to Account; anything else throws ClassCastException
        // before the model is touched.
        setAccount((com.zallabex.stock.network.model.Account)value);
    }

    public com.zallabex.stock.network.model.Account getAccount() {
        return presentationModel.presentationModel.getAccount();
    }
    public void setAccount(com.zallabex.stock.network.model.Account account) {
        presentationModel.presentationModel.setAccount(account);
    }
}

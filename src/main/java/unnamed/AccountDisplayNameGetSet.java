/*
 * Read-only binding property that returns the account display name from the login model, reached
 * through the wrapper's presentationModel field; setValue is not overridden, so writes get
 * whatever the AbstractGetSet base does.
 */
package unnamed;

import com.zallabex.stock.viewmodel.AccountLoginPresentationModel$$PM;

import org.robobinding.property.AbstractGetSet;
import org.robobinding.property.PropertyDescriptor;

public class AccountDisplayNameGetSet extends AbstractGetSet {
    final AccountLoginPresentationModel$$PM presentationModel;

    public AccountDisplayNameGetSet(AccountLoginPresentationModel$$PM presentationModel, PropertyDescriptor propertyDescriptor) {
        super(propertyDescriptor);
        this.presentationModel = presentationModel;
    }

    @Override
    public Object getValue() {
        return getAccountDisplayName();
    }

    /**
     * Returns whatever the inner model returns, null included, with no caching between reads.
     */
    public java.lang.String getAccountDisplayName() {
        return presentationModel.presentationModel.getAccountDisplayName();
    }
}

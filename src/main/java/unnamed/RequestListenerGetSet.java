/*
 * Write-only binding property that installs a RequestListener on the login model through the
 * wrapper's presentationModel field; getValue is not overridden here.
 */
package unnamed;

import com.zallabex.stock.viewmodel.AccountLoginPresentationModel$$PM;

import org.robobinding.property.AbstractGetSet;
import org.robobinding.property.PropertyDescriptor;

public class RequestListenerGetSet extends AbstractGetSet {
    final AccountLoginPresentationModel$$PM presentationModel;

    public RequestListenerGetSet(AccountLoginPresentationModel$$PM presentationModel, PropertyDescriptor propertyDescriptor) {
        super(propertyDescriptor);
        this.presentationModel = presentationModel;
    }

    @Override
    public void setValue(Object value) {
        // The value must be a BasePresentationModel.RequestListener or null; any other type throws
        // ClassCastException.
        setRequestListener((com.zallabex.stock.viewmodel.BasePresentationModel.RequestListener)value);
    }

    /**
     * Forwards directly, so a later call replaces the listener the model was given before, if its
     * setter simply stores it.
     */
    public void setRequestListener(com.zallabex.stock.viewmodel.BasePresentationModel.RequestListener requestListener) {
        presentationModel.presentationModel.setRequestListener(requestListener);
    }
}

/*
 * Write-only binding property that hands an Android Context to the login model through the
 * wrapper's presentationModel field; getValue is not overridden here.
 */
package unnamed;

import com.zallabex.stock.viewmodel.AccountLoginPresentationModel$$PM;

import org.robobinding.property.AbstractGetSet;
import org.robobinding.property.PropertyDescriptor;

public class PresentationModelContextSetter extends AbstractGetSet {
    final AccountLoginPresentationModel$$PM presentationModel;

    public PresentationModelContextSetter(AccountLoginPresentationModel$$PM presentationModel, PropertyDescriptor propertyDescriptor) {
        super(propertyDescriptor);
        this.presentationModel = presentationModel;
    }

    @Override
    public void setValue(Object value) {
        // The bound value must be an android.content.Context or null; any other type throws
        // ClassCastException before the model is touched.
        setContext((android.content.Context)value);
    }

    public void setContext(android.content.Context context) {
        presentationModel.presentationModel.setContext(context);
    }
}

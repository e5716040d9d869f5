/*
 * Read-only binding property that returns the visibility value for the extra password field from
 * the login model through the wrapper's presentationModel field.
 */
package unnamed;

import com.zallabex.stock.viewmodel.AccountLoginPresentationModel$$PM;

import org.robobinding.property.AbstractGetSet;
import org.robobinding.property.PropertyDescriptor;

public class ExtraPasswordVisibilityGetSet extends AbstractGetSet {
    final AccountLoginPresentationModel$$PM presentationModel;

    public ExtraPasswordVisibilityGetSet(AccountLoginPresentationModel$$PM presentationModel, PropertyDescriptor propertyDescriptor) {
        super(propertyDescriptor);
        this.presentationModel = presentationModel;
    }

    @Override
    public Object getValue() {
        return getExtraPasswordVisibility();
    }

    /**
     * The boxed Integer is returned as is, so a null from the model reaches the binding as null
     * rather than failing on unboxing.
     */
    public java.lang.Integer getExtraPasswordVisibility() {
        return presentationModel.presentationModel.getExtraPasswordVisibility();
    }
}

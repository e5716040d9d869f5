/*
 * Write-only binding property that hands a request listener to the search model inside the
 * wrapper. The model then holds the listener, so this class keeps no reference to it.
 */
package unnamed;

import com.zallabex.stock.viewmodel.BasePresentationModel;
import com.zallabex.stock.viewmodel.SearchStockPresentationModel$$PM;

import org.robobinding.property.AbstractGetSet;
import org.robobinding.property.PropertyDescriptor;

public class RequestListenerProperty extends AbstractGetSet<BasePresentationModel.RequestListener> {
    final SearchStockPresentationModel$$PM presentationModel;

    public RequestListenerProperty(SearchStockPresentationModel$$PM presentationModel, PropertyDescriptor propertyDescriptor) {
        super(propertyDescriptor);
        this.presentationModel = presentationModel;
    }

    /**
     * setValue forwards to setRequestListener with the value unchanged. A null from the binding
     * therefore reaches the model as null.
     */
    @Override
    public void setValue(BasePresentationModel.RequestListener value) {
        this.setRequestListener(value);
    }

    public void setRequestListener(BasePresentationModel.RequestListener listener) {
        presentationModel.presentationModel.setRequestListener(listener);
    }
}

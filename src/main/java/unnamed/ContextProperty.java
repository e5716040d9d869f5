/*
 * Write-side binding property that pushes a Context into the search model held inside the wrapper
 * passed at construction. setValue delegates to setContext, which reaches the inner model through
 * the wrapper's presentationModel field.
 */
package unnamed;

import android.content.Context;

import com.zallabex.stock.viewmodel.SearchStockPresentationModel$$PM;

import org.robobinding.property.AbstractGetSet;
import org.robobinding.property.PropertyDescriptor;

public class ContextProperty extends AbstractGetSet<Context> {
    final SearchStockPresentationModel$$PM presentationModel;

    public ContextProperty(SearchStockPresentationModel$$PM presentationModel, PropertyDescriptor propertyDescriptor) {
        super(propertyDescriptor);
        this.presentationModel = presentationModel;
    }

    /**
     * Only setValue is overridden, so this class forwards writes and defines no read of its own.
     */
    @Override
    public void setValue(Context value) {
        this.setContext(value);
    }

    public void setContext(Context context) {
        presentationModel.presentationModel.setContext(context);
    }
}

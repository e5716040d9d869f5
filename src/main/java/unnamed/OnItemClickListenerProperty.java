/*
 * Write-only binding property that installs an item-click listener on the wrapped search model.
 * setValue forwards to setOnItemClickListener, which stores the listener through the wrapper's
 * presentationModel field, so this class keeps no reference of its own.
 */
package unnamed;

import com.zallabex.stock.viewmodel.SearchStockPresentationModel;
import com.zallabex.stock.viewmodel.SearchStockPresentationModel$$PM;

import org.robobinding.property.AbstractGetSet;
import org.robobinding.property.PropertyDescriptor;

public class OnItemClickListenerProperty extends AbstractGetSet<SearchStockPresentationModel.OnItemClickListener> {
    final SearchStockPresentationModel$$PM presentationModel;

    public OnItemClickListenerProperty(SearchStockPresentationModel$$PM presentationModel, PropertyDescriptor propertyDescriptor) {
        super(propertyDescriptor);
        this.presentationModel = presentationModel;
    }

    /**
     * Whatever value the binding supplies, null included, is handed on unchanged.
     */
    @Override
    public void setValue(SearchStockPresentationModel.OnItemClickListener value) {
        this.setOnItemClickListener(value);
    }

    public void setOnItemClickListener(SearchStockPresentationModel.OnItemClickListener listener) {
        presentationModel.presentationModel.setOnItemClickListener(listener);
    }
}

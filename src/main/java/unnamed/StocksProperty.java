/*
 * Read-only List property exposing the wrapped search model's stocks. Each read goes to the model,
 * so the binding sees the model's current list.
 */
package unnamed;

import com.zallabex.stock.viewmodel.SearchStockPresentationModel$$PM;

import java.util.List;

import org.robobinding.property.AbstractGetSet;
import org.robobinding.property.PropertyDescriptor;

public class StocksProperty extends AbstractGetSet<List> {
    final SearchStockPresentationModel$$PM presentationModel;

    public StocksProperty(SearchStockPresentationModel$$PM presentationModel, PropertyDescriptor propertyDescriptor) {
        super(propertyDescriptor);
        this.presentationModel = presentationModel;
    }

    /**
     * The list is returned as the model gives it, not copied, raw-typed.
     */
    @Override
    public List getValue() {
        return this.getStocks();
    }

    public List getStocks() {
        return presentationModel.presentationModel.getStocks();
    }
}

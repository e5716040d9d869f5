/*
 * Two-way binding property for the set of markets a search covers. Reads and writes both pass
 * straight through to the search model inside the wrapper, so no copy of the set is held here.
 */
package unnamed;

import com.zallabex.stock.viewmodel.SearchStockPresentationModel$$PM;

import java.util.Set;

import org.robobinding.property.AbstractGetSet;
import org.robobinding.property.PropertyDescriptor;

public class SearchMarketsProperty extends AbstractGetSet<Set> {
    final SearchStockPresentationModel$$PM presentationModel;

    public SearchMarketsProperty(SearchStockPresentationModel$$PM presentationModel, PropertyDescriptor propertyDescriptor) {
        super(propertyDescriptor);
        this.presentationModel = presentationModel;
    }

    @Override
    public Set getValue() {
        return this.getMarkets();
    }

    /**
     * The set is handed over as received, raw-typed, so the model and the view share the same
     * object.
     */
    @Override
    public void setValue(Set value) {
        this.setMarkets(value);
    }

    public Set getMarkets() {
        return presentationModel.presentationModel.getMarkets();
    }

    public void setMarkets(Set markets) {
        presentationModel.presentationModel.setMarkets(markets);
    }
}

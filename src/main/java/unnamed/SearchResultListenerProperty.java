/*
 * Write-only binding property that installs the search-result listener on the wrapped search
 * model. The search error handler later reads that listener from the model's searchResultListener
 * field to report failures.
 */
package unnamed;

import com.zallabex.stock.viewmodel.SearchStockPresentationModel;
import com.zallabex.stock.viewmodel.SearchStockPresentationModel$$PM;

import org.robobinding.property.AbstractGetSet;
import org.robobinding.property.PropertyDescriptor;

public class SearchResultListenerProperty extends AbstractGetSet<SearchStockPresentationModel.SearchResultListener> {
    final SearchStockPresentationModel$$PM presentationModel;

    public SearchResultListenerProperty(SearchStockPresentationModel$$PM presentationModel, PropertyDescriptor propertyDescriptor) {
        super(propertyDescriptor);
        this.presentationModel = presentationModel;
    }

    /**
     * The value goes through unchanged, null included. The error handler checks for null before
     * reporting a failure.
     */
    @Override
    public void setValue(SearchStockPresentationModel.SearchResultListener value) {
        this.setSearchResultListener(value);
    }

    public void setSearchResultListener(SearchStockPresentationModel.SearchResultListener listener) {
        presentationModel.presentationModel.setSearchResultListener(listener);
    }
}

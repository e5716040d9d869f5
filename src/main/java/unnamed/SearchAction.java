/*
 * Binding function that starts a search on the wrapped search model. Arguments are ignored and
 * call always returns null.
 */
package unnamed;

import com.zallabex.stock.viewmodel.SearchStockPresentationModel$$PM;

import org.robobinding.function.Function;

public class SearchAction implements Function {
    final SearchStockPresentationModel$$PM presentationModel;

    public SearchAction(SearchStockPresentationModel$$PM presentationModel) {
        this.presentationModel = presentationModel;
    }

    @Override
    public Object call(Object... args) {
        presentationModel.presentationModel.search();
        return null;
    }
}

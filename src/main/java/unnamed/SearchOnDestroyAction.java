/*
 * Binding function that forwards the destroy lifecycle event to the wrapped search model. It
 * ignores any arguments and returns null.
 */
package unnamed;

import com.zallabex.stock.viewmodel.SearchStockPresentationModel$$PM;

import org.robobinding.function.Function;

public class SearchOnDestroyAction implements Function {
    final SearchStockPresentationModel$$PM presentationModel;

    public SearchOnDestroyAction(SearchStockPresentationModel$$PM presentationModel) {
        this.presentationModel = presentationModel;
    }

    @Override
    public Object call(Object... args) {
        presentationModel.presentationModel.onDestroy();
        return null;
    }
}

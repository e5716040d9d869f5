/*
 * Binding function that forwards the pause lifecycle event to the wrapped search model. It ignores
 * any arguments and returns null.
 */
package unnamed;

import com.zallabex.stock.viewmodel.SearchStockPresentationModel$$PM;

import org.robobinding.function.Function;

public class SearchOnPauseAction implements Function {
    final SearchStockPresentationModel$$PM presentationModel;

    public SearchOnPauseAction(SearchStockPresentationModel$$PM presentationModel) {
        this.presentationModel = presentationModel;
    }

    @Override
    public Object call(Object... args) {
        presentationModel.presentationModel.onPause();
        return null;
    }
}

/*
 * Binding function that asks the wrapped search model to fetch the following stocks when called.
 * Any arguments passed to call are ignored, and it always returns null.
 */
package unnamed;

import com.zallabex.stock.viewmodel.SearchStockPresentationModel$$PM;

import org.robobinding.function.Function;

public class FetchFollowingStockAction implements Function {
    final SearchStockPresentationModel$$PM presentationModel;

    public FetchFollowingStockAction(SearchStockPresentationModel$$PM presentationModel) {
        this.presentationModel = presentationModel;
    }

    @Override
    public Object call(Object... args) {
        presentationModel.presentationModel.fetchFollowingStock();
        return null;
    }
}

/*
 * Binding function that asks the wrapped search model to verify. The result is reported to the
 * listener passed as the first argument.
 */
package unnamed;

import com.zallabex.stock.viewmodel.BasePresentationModel;
import com.zallabex.stock.viewmodel.SearchStockPresentationModel$$PM;

import org.robobinding.function.Function;

public class VerifyAction implements Function {
    final SearchStockPresentationModel$$PM presentationModel;

    public VerifyAction(SearchStockPresentationModel$$PM presentationModel) {
        this.presentationModel = presentationModel;
    }

    /**
     * args[0] is cast to VerifyResultListener. A missing argument or one of another type throws
     * before verify is reached.
     */
    @Override
    public Object call(Object... args) {
        presentationModel.presentationModel.verify((BasePresentationModel.VerifyResultListener)args[0]);
        return null;
    }
}

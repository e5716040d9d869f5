/*
 * Binding function that triggers the wrapped search model's repeat task. Arguments are ignored and
 * call always returns null.
 */
package unnamed;

import com.zallabex.stock.viewmodel.SearchStockPresentationModel$$PM;

import org.robobinding.function.Function;

public class RepeatTaskAction implements Function {
    final SearchStockPresentationModel$$PM presentationModel;

    public RepeatTaskAction(SearchStockPresentationModel$$PM presentationModel) {
        this.presentationModel = presentationModel;
    }

    @Override
    public Object call(Object... args) {
        presentationModel.presentationModel.onRepeatTask();
        return null;
    }
}

/*
 * Binding function that runs the inner login model's repeat task once and returns no value.
 */
package unnamed;

import com.zallabex.stock.viewmodel.AccountLoginPresentationModel$$PM;

import org.robobinding.function.Function;

public class OnRepeatTaskFunction implements Function {
    final AccountLoginPresentationModel$$PM presentationModel;

    public OnRepeatTaskFunction(AccountLoginPresentationModel$$PM presentationModel) {
        this.presentationModel = presentationModel;
    }

    @Override
    public Object call(Object... args) {
        // Any arguments passed by the binding are ignored; null is returned because the call has
        // no result.
        presentationModel.presentationModel.onRepeatTask();
        return null;
    }
}

/*
 * Binding function that forwards the pause lifecycle step to the inner login model and returns no
 * value.
 */
package unnamed;

import com.zallabex.stock.viewmodel.AccountLoginPresentationModel$$PM;

import org.robobinding.function.Function;

public class OnPauseFunction implements Function {
    final AccountLoginPresentationModel$$PM presentationModel;

    public OnPauseFunction(AccountLoginPresentationModel$$PM presentationModel) {
        this.presentationModel = presentationModel;
    }

    @Override
    public Object call(Object... args) {
        // Any arguments passed by the binding are ignored; null is returned because the call has
        // no result.
        presentationModel.presentationModel.onPause();
        return null;
    }
}

/*
 * Binding function that starts the login check on the inner model and returns no value.
 */
package unnamed;

import com.zallabex.stock.viewmodel.AccountLoginPresentationModel$$PM;

import org.robobinding.function.Function;

public class CheckLoginFunction implements Function {
    final AccountLoginPresentationModel$$PM presentationModel;

    public CheckLoginFunction(AccountLoginPresentationModel$$PM presentationModel) {
        this.presentationModel = presentationModel;
    }

    @Override
    public Object call(Object... args) {
        // Any arguments passed by the binding are ignored; null is returned because the call has
        // no result.
        presentationModel.presentationModel.checkLogin();
        return null;
    }
}

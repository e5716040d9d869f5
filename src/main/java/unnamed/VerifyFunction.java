/*
 * Binding function that asks the login model to verify, passing along the caller's result
 * listener.
 */
package unnamed;

import com.zallabex.stock.viewmodel.AccountLoginPresentationModel$$PM;

import org.robobinding.function.Function;

public class VerifyFunction implements Function {
    final AccountLoginPresentationModel$$PM presentationModel;

    public VerifyFunction(AccountLoginPresentationModel$$PM presentationModel) {
        this.presentationModel = presentationModel;
    }

    @Override
    public Object call(Object... args) {
        // Only args[0] is used; with no arguments this throws ArrayIndexOutOfBoundsException, and
        // a first argument that is not a VerifyResultListener throws ClassCastException.
        presentationModel.presentationModel.verify((com.zallabex.stock.viewmodel.BasePresentationModel.VerifyResultListener)(args[0]));
        return null;
    }
}

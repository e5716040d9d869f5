/*
 * Error callback for the check-login request that reports a negative result to the model's
 * check-login result listener, if one is set.
 */
package unnamed;

import com.zallabex.stock.viewmodel.AccountLoginPresentationModel;

public class CheckLoginErrorListener implements com.zallabex.stock.network.HttpManager.ErrorListener {
    final AccountLoginPresentationModel presentationModel;

    public CheckLoginErrorListener(AccountLoginPresentationModel presentationModel) {
        this.presentationModel = presentationModel;
    }

    @Override
    public void onErrorResponse(com.zallabex.stock.network.APIError error) {
        if(AccountLoginPresentationModel.peekAccountCheckLoginResultListener(presentationModel) != null) {
            // Reports false for any error; the APIError is not read here, unlike the login error
            // path, which forwards its message.
            AccountLoginPresentationModel.peekAccountCheckLoginResultListener(presentationModel).onCheckResult(false);
        }
    }
}

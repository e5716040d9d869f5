/*
 * Error callback for the login request that passes the error message to the model's login result
 * listener, if one is set.
 */
package unnamed;

import com.zallabex.stock.viewmodel.AccountLoginPresentationModel;

public class LoginErrorListener implements com.zallabex.stock.network.HttpManager.ErrorListener {
    final AccountLoginPresentationModel presentationModel;

    public LoginErrorListener(AccountLoginPresentationModel presentationModel) {
        this.presentationModel = presentationModel;
    }

    @Override
    public void onErrorResponse(com.zallabex.stock.network.APIError error) {
        if(AccountLoginPresentationModel.peekAccountLoginResultListener(presentationModel) != null) {
            // The error must be non-null once a listener is found, because errorMessage() is
            // called on it here; its text is what the listener's onLoginFailed receives.
            AccountLoginPresentationModel.peekAccountLoginResultListener(presentationModel).onLoginFailed(error.errorMessage());
        }
    }
}

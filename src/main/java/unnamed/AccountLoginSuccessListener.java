/*
 * Success callback for the login request: it ignores the response body and, if the model has a
 * login result listener, tells it the login succeeded.
 */
package unnamed;

import com.android.volley.Response;
import com.zallabex.stock.viewmodel.AccountLoginPresentationModel;

public class AccountLoginSuccessListener implements Response.Listener<Object> {
    final AccountLoginPresentationModel presentationModel;

    public AccountLoginSuccessListener(AccountLoginPresentationModel presentationModel) {
        this.presentationModel = presentationModel;
    }

    @Override
    public void onResponse(Object obj) {
        // The listener is looked up twice, once for the null check and once for the call; when
        // none is set the response is simply dropped.
        if(AccountLoginPresentationModel.peekAccountLoginResultListener(presentationModel) != null) {
            AccountLoginPresentationModel.peekAccountLoginResultListener(presentationModel).onLoginSuccess();
        }
    }
}

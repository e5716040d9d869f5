/*
 * Success callback for the check-login request that reports a positive result to the model's
 * check-login result listener, if one is set.
 */
package unnamed;

import com.android.volley.Response;
import com.zallabex.stock.viewmodel.AccountLoginPresentationModel;

public class CheckLoginSuccessListener implements Response.Listener<Object> {
    final AccountLoginPresentationModel presentationModel;

    public CheckLoginSuccessListener(AccountLoginPresentationModel presentationModel) {
        this.presentationModel = presentationModel;
    }

    @Override
    public void onResponse(Object obj) {
        // The response object is ignored; reaching this callback alone counts as a true result,
        // and nothing happens when no listener is registered.
        if(AccountLoginPresentationModel.peekAccountCheckLoginResultListener(presentationModel) != null) {
            AccountLoginPresentationModel.peekAccountCheckLoginResultListener(presentationModel).onCheckResult(true);
        }
    }
}

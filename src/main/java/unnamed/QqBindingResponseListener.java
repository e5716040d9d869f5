/*
 * Runs when a QQ request succeeds. It updates the QQ row of the account-binding screen from the
 * activity's user, then closes the loading window and clears the binding flag.
 */
package unnamed;

import com.android.volley.Response;
import com.zallabex.stock.AccountBindingActivity;
import com.zallabex.stock.R;
import com.zallabex.stock.network.ApiParams;
import com.zallabex.stock.widget.LoadingWindow;

public class QqBindingResponseListener implements Response.Listener<Object> {
    final AccountBindingActivity activity;
    final LoadingWindow window;

    public QqBindingResponseListener(AccountBindingActivity activity, LoadingWindow window) {
        this.activity = activity;
        this.window = window;
    }

    @Override
    public void onResponse(Object result) {
        // The row shows the user's QQ provider entry, or the not-bound string when the providers
        // map has no QQ key; the response object itself is never read.
        activity.mQQ.setContent(AccountBindingActivity.getUser(activity).providers.get(ApiParams.LoginProvider.QQ.getValue()) == null ? activity.getString(R.string.account_binding_not_bind) : AccountBindingActivity.getUser(activity).providers.get(ApiParams.LoginProvider.QQ.getValue()));
        window.dismiss();
        AccountBindingActivity.setBinding(activity, false);
    }
}

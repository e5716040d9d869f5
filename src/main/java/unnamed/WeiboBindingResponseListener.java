/*
 * Runs when a Weibo request succeeds. It refreshes the Weibo row of the binding screen from the
 * activity's user, then closes the loading window and clears the binding flag.
 */
package unnamed;

import com.android.volley.Response;
import com.zallabex.stock.AccountBindingActivity;
import com.zallabex.stock.R;
import com.zallabex.stock.network.ApiParams;
import com.zallabex.stock.widget.LoadingWindow;

public class WeiboBindingResponseListener implements Response.Listener<Object> {
    final AccountBindingActivity activity;
    final LoadingWindow window;

    public WeiboBindingResponseListener(AccountBindingActivity activity, LoadingWindow window) {
        this.activity = activity;
        this.window = window;
    }

    @Override
    public void onResponse(Object result) {
        // The row shows the user's Weibo provider entry, or the not-bound string when providers
        // has no Weibo key; the response object is not read.
        activity.mWeibo.setContent(AccountBindingActivity.getUser(activity).providers.get(ApiParams.LoginProvider.Weibo.getValue()) == null ? activity.getString(R.string.account_binding_not_bind) : AccountBindingActivity.getUser(activity).providers.get(ApiParams.LoginProvider.Weibo.getValue()));
        window.dismiss();
        AccountBindingActivity.setBinding(activity, false);
    }
}

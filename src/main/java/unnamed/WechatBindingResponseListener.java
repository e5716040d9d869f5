/*
 * Runs when a WeChat request succeeds. It refreshes the WeChat row from the activity's user data,
 * then closes the loading window if it is showing and clears the binding flag.
 */
package unnamed;

import com.android.volley.Response;
import com.zallabex.stock.AccountBindingActivity;
import com.zallabex.stock.R;
import com.zallabex.stock.network.ApiParams;
import com.zallabex.stock.widget.LoadingWindow;

public class WechatBindingResponseListener implements Response.Listener<Object> {
    final AccountBindingActivity activity;
    final LoadingWindow window;

    public WechatBindingResponseListener(AccountBindingActivity activity, LoadingWindow window) {
        this.activity = activity;
        this.window = window;
    }

    @Override
    public void onResponse(Object result) {
        // The row shows the user's WeChat provider entry, or the not-bound string when providers
        // has no WeChat key; the response object is ignored.
        activity.mWechat.setContent(AccountBindingActivity.getUser(activity).providers.get(ApiParams.LoginProvider.Wechat.getValue()) == null ? activity.getString(R.string.account_binding_not_bind) : AccountBindingActivity.getUser(activity).providers.get(ApiParams.LoginProvider.Wechat.getValue()));
        // This uses the same showing check as WechatBindingErrorListener before dismissing.
        if (window.isShowing()) {
            window.dismiss();
        }
        AccountBindingActivity.setBinding(activity, false);
    }
}

/*
 * Handles the social SDK's completion callback in the WeChat unbinding flow. Status 200 leads to
 * the server unbind request with the stored listeners, and any other status only shows a failure
 * toast. This listener holds no loading window and never touches the binding flag, so neither path
 * opens, closes or resets anything.
 */
package unnamed;

import com.android.volley.Response;
import com.zallabex.stock.AccountBindingActivity;
import com.zallabex.stock.R;
import com.zallabex.stock.network.ApiParams;
import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.utils.ToastUtils;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

public class WechatUnbindListener implements SocializeListeners.SocializeClientListener {
    final AccountBindingActivity activity;
    final Response.Listener responseListener;
    final HttpManager.ErrorListener errorListener;

    public WechatUnbindListener(AccountBindingActivity activity,
                                Response.Listener responseListener,
                                HttpManager.ErrorListener errorListener) {
        this.activity = activity;
        this.responseListener = responseListener;
        this.errorListener = errorListener;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onComplete(int status, SocializeEntity socializeEntity) {
        // Only exactly 200 proceeds; the entity argument is not read, and the request's result
        // goes only to the stored listeners.
        if (status == 200) {
            HttpManager.getInstance().unbindThirdPartyAccount(ApiParams.LoginProvider.Wechat, responseListener, errorListener);
        } else {
            ToastUtils.showLong(activity, R.string.account_binding_unbind_fail);
        }
    }
}

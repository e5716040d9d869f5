/*
 * Handles the social SDK's completion callback in the Weibo unbinding flow. A status of 200 leads
 * to a server request to unbind Weibo, and that request's outcome goes to the stored response and
 * error listeners. Any other status ends the unbind here with a failure toast, a closed loading
 * window and the binding flag set to false.
 */
package unnamed;

import com.android.volley.Response;
import com.zallabex.stock.AccountBindingActivity;
import com.zallabex.stock.R;
import com.zallabex.stock.network.ApiParams;
import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.utils.ToastUtils;
import com.zallabex.stock.widget.LoadingWindow;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

public class WeiboUnbindListener implements SocializeListeners.SocializeClientListener {
    final AccountBindingActivity activity;
    final Response.Listener responseListener;
    final HttpManager.ErrorListener errorListener;
    final LoadingWindow window;

    public WeiboUnbindListener(AccountBindingActivity activity,
                               Response.Listener responseListener,
                               HttpManager.ErrorListener errorListener,
                               LoadingWindow window) {
        this.activity = activity;
        this.responseListener = responseListener;
        this.errorListener = errorListener;
        this.window = window;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onComplete(int status, SocializeEntity socializeEntity) {
        // Only exactly 200 counts as success; the entity argument is ignored.
        if (status == 200) {
            // This path leaves the loading window open and the binding flag unchanged.
            HttpManager.getInstance().unbindThirdPartyAccount(ApiParams.LoginProvider.Weibo, responseListener, errorListener);
        } else {
            ToastUtils.showLong(activity, R.string.account_binding_unbind_fail);
            window.dismiss();
            AccountBindingActivity.setBinding(activity, false);
        }
    }
}

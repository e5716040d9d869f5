/*
 * Callback for the WeChat authorization step of binding. Unlike the QQ and Weibo listeners, it
 * sets the activity's binding flag to true and shows the loading window itself once an openid
 * arrives. It then fetches the WeChat profile through a WechatUserInfoListener, which sends the
 * bind request using this object's listeners.
 */
package unnamed;

import android.os.Bundle;

import com.android.volley.Response;
import com.zallabex.stock.AccountBindingActivity;
import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.utils.ToastUtils;
import com.zallabex.stock.widget.LoadingWindow;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;

public class WechatAuthListener implements SocializeListeners.UMAuthListener {
    final AccountBindingActivity activity;
    final LoadingWindow window;
    final Response.Listener responseListener;
    final HttpManager.ErrorListener errorListener;

    public WechatAuthListener(AccountBindingActivity activity, LoadingWindow window, Response.Listener responseListener, HttpManager.ErrorListener errorListener) {
        this.activity = activity;
        this.window = window;
        this.responseListener = responseListener;
        this.errorListener = errorListener;
    }


    @Override
    public void onStart(SHARE_MEDIA media) {

    }

    @Override
    public void onComplete(Bundle bundle, SHARE_MEDIA media) {
        // The openid only decides whether to go on; the uid sent to the server is read later from
        // the profile.
        String uid = bundle.getString("openid");
        String accessToken = bundle.getString("access_token");

        // With a null or empty openid nothing happens: the flag is not changed and no window is
        // shown.
        if (uid != null && uid.length() > 0) {
            AccountBindingActivity.setBinding(activity, true);
            window.show();
            AccountBindingActivity.getSocialService(activity).getPlatformInfo(activity, SHARE_MEDIA.WEIXIN, new WechatUserInfoListener(this, accessToken));
        }
    }

    @Override
    public void onError(SocializeException e, SHARE_MEDIA media) {
        // An error only shows the SDK message; the window and the binding flag are left as they
        // are, and a cancellation changes nothing at all.
        ToastUtils.showLong(activity, e.getMessage());
    }

    @Override
    public void onCancel(SHARE_MEDIA media) {

    }
}

/*
 * Callback for the Weibo authorization step of binding. On success it reads the uid and token from
 * the result bundle and fetches the Weibo profile through a WeiboUserInfoListener. That listener
 * sends the bind request using this object's listeners and window. A missing uid, an SDK error or
 * a cancellation instead closes the loading window here and sets the activity's binding flag to
 * false.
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

public class WeiboAuthListener implements SocializeListeners.UMAuthListener {
    final AccountBindingActivity activity;
    final Response.Listener responseListener;
    final HttpManager.ErrorListener errorListener;
    final LoadingWindow window;

    public WeiboAuthListener(AccountBindingActivity activity,
                             Response.Listener responseListener,
                             HttpManager.ErrorListener errorListener,
                             LoadingWindow window) {
        this.activity = activity;
        this.responseListener = responseListener;
        this.errorListener = errorListener;
        this.window = window;
    }

    @Override
    public void onStart(SHARE_MEDIA media) {
    }

    @Override
    public void onComplete(Bundle bundle, SHARE_MEDIA media) {
        // Weibo's result is read under the "uid" key, whereas the QQ and WeChat listeners read
        // "openid".
        String uid = bundle.getString("uid");
        // falls back to "access_key" when "access_token" is absent
        String accessToken = bundle.getString("access_token", bundle.getString("access_key"));

        // An empty uid is treated the same as a missing one, and either ends the flow right here.
        if (uid != null && uid.length() > 0) {
            AccountBindingActivity.getSocialService(activity).getPlatformInfo(activity, SHARE_MEDIA.SINA, new WeiboUserInfoListener(this, uid, accessToken));
        } else {
            window.dismiss();
            AccountBindingActivity.setBinding(activity, false);
        }
    }

    @Override
    public void onError(SocializeException e, SHARE_MEDIA media) {
        // The SDK message is shown first, followed by the same cleanup that cancellation does.
        ToastUtils.showLong(activity, e.getMessage());
        window.dismiss();
        AccountBindingActivity.setBinding(activity, false);
    }

    @Override
    public void onCancel(SHARE_MEDIA media) {
        window.dismiss();
        AccountBindingActivity.setBinding(activity, false);
    }
}

/*
 * Callback for the QQ authorization step of binding an account. On success it reads the openid and
 * access token from the result bundle and asks the activity's social service for the QQ profile.
 * It hands both values to a QqUserInfoListener, which later sends the bind request using this
 * object's response and error listeners and loading window. On an error, a cancellation or a
 * missing openid, it ends the flow itself by closing the loading window and setting the activity's
 * binding flag to false.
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

public class QqAuthListener implements SocializeListeners.UMAuthListener {
    final AccountBindingActivity activity;
    final Response.Listener responseListener;
    final HttpManager.ErrorListener errorListener;
    final LoadingWindow loadingWindow;

    public QqAuthListener(AccountBindingActivity activity,
                          Response.Listener responseListener,
                          HttpManager.ErrorListener errorListener,
                          LoadingWindow loadingWindow) {
        this.activity = activity;
        this.responseListener = responseListener;
        this.errorListener = errorListener;
        this.loadingWindow = loadingWindow;
    }

    @Override
    public void onStart(SHARE_MEDIA media) {

    }

    @Override
    public void onComplete(Bundle bundle, SHARE_MEDIA media) {
        // The openid becomes the uid sent to the server; the token is read without a check and may
        // be null if the bundle lacks it.
        String uid = bundle.getString("openid");
        String accessToken = bundle.getString("access_token");

        // With a null or empty openid the flow ends as on cancellation.
        if (uid != null && uid.length() > 0) {
            AccountBindingActivity.getSocialService(activity).getPlatformInfo(activity, SHARE_MEDIA.QQ, new QqUserInfoListener(this, uid, accessToken));
        } else {
            loadingWindow.dismiss();
            AccountBindingActivity.setBinding(activity, false);
        }
    }

    @Override
    public void onError(SocializeException e, SHARE_MEDIA media) {
        // The SDK exception's message is shown as is, followed by the same cleanup that
        // cancellation does.
        ToastUtils.showLong(activity, e.getMessage());
        loadingWindow.dismiss();
        AccountBindingActivity.setBinding(activity, false);
    }

    @Override
    public void onCancel(SHARE_MEDIA media) {
        loadingWindow.dismiss();
        AccountBindingActivity.setBinding(activity, false);
    }
}

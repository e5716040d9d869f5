/*
 * The first step of WeChat login. Unlike the QQ and Weibo variants, this listener creates and
 * shows its own loading window, and sets isProcessing, only after authorization returns a
 * non-empty openid. It then passes the window and the access token to the user-info listener.
 */
package unnamed;

import android.os.Bundle;

import com.zallabex.stock.BaseLoginActivity;
import com.zallabex.stock.utils.ToastUtils;
import com.zallabex.stock.widget.LoadingWindow;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;

public class WechatLoginAuthListener implements SocializeListeners.UMAuthListener {
    final BaseLoginActivity activity;

    public WechatLoginAuthListener(BaseLoginActivity _activity) {
        this.activity = _activity;
    }

    @Override
    public void onStart(SHARE_MEDIA platform) {
    }

    @Override
    public void onComplete(Bundle value, SHARE_MEDIA shareMedia) {
        final String accessToken;
        final String openId = value.getString("openid");
        final String str = value.getString("access_token");
        // A missing or empty openid does nothing here: no window has been shown, and isProcessing
        // is left unchanged.
        if (openId != null && openId.length() > 0) {
            this.activity.isProcessing = true;
            final LoadingWindow loadingWindow = new LoadingWindow(this.activity);
            loadingWindow.show();
            accessToken = str;
            // The openid only gates this step; the later server login uses the unionid from the
            // profile instead.
            BaseLoginActivity.getSocialService(this.activity).getPlatformInfo(this.activity, SHARE_MEDIA.WEIXIN, new WechatLoginUserInfoListener(this, accessToken, loadingWindow));
        }
    }

    @Override
    public void onError(SocializeException e, SHARE_MEDIA platform) {
        // An error only shows a toast; no window exists yet to dismiss, and isProcessing is left
        // unchanged.
        ToastUtils.showLong(this.activity, e.getMessage());
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
    }
}

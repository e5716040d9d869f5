/*
 * The first step of QQ login, which reacts to the result of QQ authorization. On success it reads
 * the openid and access token from the bundle and requests the QQ profile, passing both to a
 * user-info listener that continues the chain. An error or a cancel ends the flow: the loading
 * window is dismissed and the activity's isProcessing flag is cleared, and an error also shows the
 * exception message as a toast.
 */
package unnamed;

import android.os.Bundle;

import com.zallabex.stock.BaseLoginActivity;
import com.zallabex.stock.utils.ToastUtils;
import com.zallabex.stock.widget.LoadingWindow;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;

public class QqLoginAuthListener implements SocializeListeners.UMAuthListener {
    final BaseLoginActivity activity;
    /**
     * The caller shows this window before authorization. The later listeners reach it through
     * their outer links and dismiss it when the chain ends.
     */
    final LoadingWindow loadingWindow;

    public QqLoginAuthListener(BaseLoginActivity _activity, LoadingWindow _loadingWindow) {
        this.activity = _activity;
        this.loadingWindow = _loadingWindow;
    }

    @Override
    public void onStart(SHARE_MEDIA platform) {
    }

    @Override
    public void onComplete(Bundle value, SHARE_MEDIA shareMedia) {
        String accessToken;
        final String openId = value.getString("openid");
        String str = value.getString("access_token");
        // Without an openid the flow ends here. The openid is later used as the login id.
        if (openId != null && openId.length() > 0) {
            accessToken = str;
            BaseLoginActivity.getSocialService(this.activity).getPlatformInfo(this.activity, SHARE_MEDIA.QQ, new QqLoginUserInfoListener(this, openId, accessToken));
        } else {
            this.loadingWindow.dismiss();
            this.activity.isProcessing = false;
        }
    }

    @Override
    public void onError(SocializeException e, SHARE_MEDIA platform) {
        ToastUtils.showLong(this.activity, e.getMessage());
        this.loadingWindow.dismiss();
        this.activity.isProcessing = false;
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
        this.loadingWindow.dismiss();
        this.activity.isProcessing = false;
    }
}

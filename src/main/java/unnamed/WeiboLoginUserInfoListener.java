/*
 * The second step of Weibo login. When the status is 200 and the map is non-null, it logs into the
 * server using the Weibo uid, stored here as openId, together with the screen name, avatar URL and
 * access token. Otherwise it shows a failure toast, dismisses the loading window kept by the auth
 * listener and clears isProcessing.
 */
package unnamed;

import com.zallabex.stock.network.ApiParams;
import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.utils.ToastUtils;
import com.umeng.socialize.controller.listener.SocializeListeners;

import java.util.Map;

class WeiboLoginUserInfoListener implements SocializeListeners.UMDataListener {
    final WeiboLoginAuthListener outer;
    final String openId;
    final String accessToken;

    WeiboLoginUserInfoListener(WeiboLoginAuthListener _outer, String _openId, String _accessToken) {
        this.outer = _outer;
        this.openId = _openId;
        this.accessToken = _accessToken;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onComplete(int status, Map<String, Object> info) {
        if (status != 200 || info == null) {
            ToastUtils.showLong(this.outer.activity, "获取微博账号失败");
            this.outer.loadingWindow.dismiss();
            this.outer.activity.isProcessing = false;
            return;
        }
        String name = (String) info.get("screen_name");
        String avatarUrl = (String) info.get("profile_image_url");
        HttpManager.getInstance().login(this.openId, ApiParams.LoginProvider.Weibo, name, avatarUrl, this.accessToken, new WeiboLoginSuccessListener(this), new WeiboLoginErrorListener(this));
    }
}

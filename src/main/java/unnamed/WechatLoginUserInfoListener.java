/*
 * The second step of WeChat login: it takes the WeChat profile and logs the user into the server,
 * using the profile's unionid as the id together with the nickname, avatar URL and access token.
 * This listener owns the loading window created at authorization; it and both login callbacks
 * dismiss that window. A status other than 200, or a null map, shows a failure toast, closes the
 * window and clears isProcessing.
 */
package unnamed;

import com.zallabex.stock.network.ApiParams;
import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.utils.ToastUtils;
import com.zallabex.stock.widget.LoadingWindow;
import com.umeng.socialize.controller.listener.SocializeListeners;

import java.util.Map;

class WechatLoginUserInfoListener implements SocializeListeners.UMDataListener {
    final WechatLoginAuthListener outer;
    final String accessToken;
    final LoadingWindow loadingWindow;

    WechatLoginUserInfoListener(WechatLoginAuthListener _outer, String _accessToken, LoadingWindow _loadingWindow) {
        this.outer = _outer;
        this.accessToken = _accessToken;
        this.loadingWindow = _loadingWindow;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onComplete(int status, Map<String, Object> info) {
        if (status != 200 || info == null) {
            ToastUtils.showLong(this.outer.activity, "获取微信账号失败");
            this.loadingWindow.dismiss();
            this.outer.activity.isProcessing = false;
            return;
        }
        String name = (String) info.get("nickname");
        String avatarUrl = (String) info.get("headimgurl");
        String unionid = (String) info.get("unionid");
        HttpManager.getInstance().login(unionid, ApiParams.LoginProvider.Wechat, name, avatarUrl, this.accessToken, new WechatLoginSuccessListener(this), new WechatLoginErrorListener(this));
    }
}

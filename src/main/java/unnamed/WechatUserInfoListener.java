/*
 * Second step of the WeChat bind. It takes the profile fetched after authorization and sends the
 * bind request with the profile's nickname, avatar URL and unionid plus the token from
 * WechatAuthListener. The server's reply goes to the parent's listeners.
 */
package unnamed;

import com.zallabex.stock.AccountBindingActivity;
import com.zallabex.stock.network.ApiParams;
import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.utils.ToastUtils;
import com.umeng.socialize.controller.listener.SocializeListeners;

import java.util.Map;

class WechatUserInfoListener implements SocializeListeners.UMDataListener {
    final WechatAuthListener parent;
    final String accessToken;

    WechatUserInfoListener(WechatAuthListener parent, String accessToken) {
        this.parent = parent;
        this.accessToken = accessToken;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onComplete(int status, Map<String, Object> result) {
        if (status == 200 && result != null) {
            String username = (String) result.get("nickname");
            String imageUrl = (String) result.get("headimgurl");
            // The uid sent is the profile's unionid, not the openid checked in the auth step; if
            // that key is missing, null is sent.
            String uid = (String) result.get("unionid");
            HttpManager.getInstance().bindThirdPartyAccount(uid, ApiParams.LoginProvider.Wechat, username, imageUrl, accessToken, parent.responseListener, parent.errorListener);
        } else {
            ToastUtils.showLong(parent.activity, "获取微信账号失败");
            parent.window.dismiss();
            AccountBindingActivity.setBinding(parent.activity, false);
        }
    }
}

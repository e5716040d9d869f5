/*
 * The second step of QQ login: it receives the QQ profile and logs the user into the server, using
 * the openid as the id together with the screen name, avatar URL and access token. A status other
 * than 200, or a null map, ends the chain with a toast, closes the loading window and clears
 * isProcessing. The success and error listeners each receive this object so they can reach the
 * auth listener.
 */
package unnamed;

import com.zallabex.stock.network.ApiParams;
import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.utils.ToastUtils;
import com.umeng.socialize.controller.listener.SocializeListeners;

import java.util.Map;

class QqLoginUserInfoListener implements SocializeListeners.UMDataListener {
    final QqLoginAuthListener outer;
    final String openId;
    final String accessToken;

    QqLoginUserInfoListener(QqLoginAuthListener _outer, String _openId, String _accessToken) {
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
            ToastUtils.showLong(this.outer.activity, "获取QQ账号失败");
            this.outer.loadingWindow.dismiss();
            this.outer.activity.isProcessing = false;
            return;
        }
        String name = (String) info.get("screen_name");
        String avatarUrl = (String) info.get("profile_image_url");
        HttpManager.getInstance().login(this.openId, ApiParams.LoginProvider.QQ, name, avatarUrl, this.accessToken, new QqLoginSuccessListener(this), new QqLoginErrorListener(this));
    }
}

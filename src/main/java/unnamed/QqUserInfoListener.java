/*
 * Second step of the QQ bind. It receives the QQ profile fetched after authorization and sends the
 * bind request to the server. The request carries the openid and token from QqAuthListener plus
 * the profile's screen name and avatar URL, and the server's reply goes to the parent's response
 * and error listeners.
 */
package unnamed;

import com.zallabex.stock.AccountBindingActivity;
import com.zallabex.stock.network.ApiParams;
import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.utils.ToastUtils;
import com.umeng.socialize.controller.listener.SocializeListeners;

import java.util.Map;

class QqUserInfoListener implements SocializeListeners.UMDataListener {
    final QqAuthListener parent;
    final String uid;
    final String accessToken;

    QqUserInfoListener(QqAuthListener parent, String uid, String accessToken) {
        this.parent = parent;
        this.uid = uid;
        this.accessToken = accessToken;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onComplete(int status, Map<String, Object> result) {
        // A status other than 200, or a null map, ends the flow here: a fixed toast is shown, the
        // parent's loading window is closed and the binding flag is cleared.
        if (status == 200 && result != null) {
            // A missing key yields a null name or URL, which is passed on as is; a value that is
            // not a String would throw ClassCastException.
            String username = (String) result.get("screen_name");
            String imageUrl = (String) result.get("profile_image_url");
            HttpManager.getInstance().bindThirdPartyAccount(uid, ApiParams.LoginProvider.QQ, username, imageUrl, accessToken, parent.responseListener, parent.errorListener);
        } else {
            ToastUtils.showLong(parent.activity, "获取QQ账号失败");
            parent.loadingWindow.dismiss();
            AccountBindingActivity.setBinding(parent.activity, false);
        }
    }
}

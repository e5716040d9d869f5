/*
 * Second step of the Weibo bind. It takes the profile fetched after authorization and sends the
 * bind request with the uid and token from WeiboAuthListener plus the profile's screen name and
 * avatar URL. The server's reply goes to the parent's response and error listeners.
 */
package unnamed;

import com.zallabex.stock.AccountBindingActivity;
import com.zallabex.stock.network.ApiParams;
import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.utils.ToastUtils;
import com.umeng.socialize.controller.listener.SocializeListeners;

import java.util.Map;

class WeiboUserInfoListener implements SocializeListeners.UMDataListener {
    final WeiboAuthListener parent;
    final String uid;
    final String accessToken;

    WeiboUserInfoListener(WeiboAuthListener parent, String uid, String accessToken) {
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
        // parent's window is closed and the binding flag is cleared.
        if (status == 200 && result != null) {
            // A missing key gives a null name or URL, which is passed on as is; a value that is
            // not a String would throw ClassCastException.
            String username = (String) result.get("screen_name");
            String imageUrl = (String) result.get("profile_image_url");
            HttpManager.getInstance().bindThirdPartyAccount(uid, ApiParams.LoginProvider.Weibo, username, imageUrl, accessToken, parent.responseListener, parent.errorListener);
        } else {
            ToastUtils.showLong(parent.activity, "获取微博账号失败");
            parent.window.dismiss();
            AccountBindingActivity.setBinding(parent.activity, false);
        }
    }
}

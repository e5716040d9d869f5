/*
 * The final step of WeChat login after the server accepts it. A new user goes to third-party
 * registration and the login screen finishes, while an existing user goes home. The loading
 * window, taken from the user-info listener, then closes and isProcessing is reset.
 */
package unnamed;

import android.content.Intent;

import com.android.volley.Response;
import com.zallabex.stock.Register3rdPartyActivity;
import com.zallabex.stock.network.model.User;

class WechatLoginSuccessListener implements Response.Listener<User> {
    final WechatLoginUserInfoListener outer;

    WechatLoginSuccessListener(WechatLoginUserInfoListener _outer) {
        this.outer = _outer;
    }

    @Override
    public void onResponse(User user) {
        handleUser(user);
    }

    public void handleUser(User user) {
        if (user.isNewUser) {
            this.outer.outer.activity.startActivity(new Intent(this.outer.outer.activity, Register3rdPartyActivity.class));
            this.outer.outer.activity.finish();
        } else {
            this.outer.outer.activity.navigateToHome();
        }
        this.outer.loadingWindow.dismiss();
        this.outer.outer.activity.isProcessing = false;
    }
}

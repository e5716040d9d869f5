package com.zallabex.stock;

import android.content.Intent;

import com.zallabex.stock.utils.ToastUtils;
import com.zallabex.stock.widget.LoadingWindow;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.sso.UMSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;

import unnamed.QqLoginAuthListener;
import unnamed.WechatLoginAuthListener;
import unnamed.WeiboLoginAuthListener;

/**
 * Base of the login and register screens: sign-in with WeChat, QQ or Weibo, and the way home
 * after a login. A sign-in authorises with the platform, reads the profile there, then logs in to
 * the server; isProcessing stays set meanwhile, and the listeners clear it at every end.
 */
public class BaseLoginActivity extends BaseActivity {

    private UMSocialService socialService = UMServiceFactory.getUMSocialService("com.umeng.login");

    // Accessor used by the sign-in listeners
    public static UMSocialService getSocialService(BaseLoginActivity activity) {
        return activity.socialService;
    }

    /**
     * WeChat's listener shows its own loading window once authorised.
     */
    protected void loginWechat() {
        if (isProcessing) {
            return;
        }
        UMWXHandler wxHandler = new UMWXHandler(this, "YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET");
        if (!wxHandler.isClientInstalled()) {
            ToastUtils.showLong(this, "微信未安装，请先安装微信客户端");
            return;
        }
        // The handler must be registered before the auth call that uses it.
        wxHandler.addToSocialSDK();
        socialService.doOauthVerify(this, SHARE_MEDIA.WEIXIN, new WechatLoginAuthListener(this));
    }

    protected void loginQQ() {
        if (isProcessing) {
            return;
        }
        isProcessing = true;
        LoadingWindow loadingWindow = new LoadingWindow(this);
        loadingWindow.show();

        UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler(this, "YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        qqSsoHandler.addToSocialSDK();
        socialService.doOauthVerify(this, SHARE_MEDIA.QQ, new QqLoginAuthListener(this, loadingWindow));
    }

    protected void loginWeibo() {
        if (isProcessing) {
            return;
        }
        isProcessing = true;
        LoadingWindow loadingWindow = new LoadingWindow(this);
        loadingWindow.show();

        // Registering the Sina handler lets onActivityResult route its SSO reply.
        socialService.getConfig().setSsoHandler(new SinaSsoHandler());
        socialService.doOauthVerify(this, SHARE_MEDIA.SINA, new WeiboLoginAuthListener(this, loadingWindow));
    }

    /**
     * Opens home as the only screen of the task, so back cannot return to the login screens.
     */
    public void navigateToHome() {
        Intent intent = new Intent(this, HomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A platform's sign-in page answers through the SSO handler registered for its request
        // code. Null means the result is not from a sign-in.
        UMSsoHandler ssoHandler = socialService.getConfig().getSsoHandler(requestCode);
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }
}

// Stand-in for the Umeng social SDK's UMWXHandler: the WeChat sign-in and share handler. No WeChat
// client can be reached through the stand-in, so it reports none installed.
package com.umeng.socialize.weixin.controller;

import android.content.Context;

import com.umeng.socialize.sso.UMSsoHandler;

public class UMWXHandler extends UMSsoHandler {

    public UMWXHandler(Context context, String appId, String appSecret) {
    }

    public boolean isClientInstalled() {
        return false;
    }

    public void setToCircle(boolean toCircle) {
    }
}

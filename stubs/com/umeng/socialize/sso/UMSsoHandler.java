// Stand-in for the Umeng social SDK's UMSsoHandler: a platform sign-in handler. Registering it
// does nothing, and no platform page ever answers it.
package com.umeng.socialize.sso;

import android.content.Intent;

public abstract class UMSsoHandler {

    public void addToSocialSDK() {
    }

    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}

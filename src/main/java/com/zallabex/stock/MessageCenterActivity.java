/*
 * Shows the message-center layout under a plain title bar without a right icon, and turns off
 * screen tracking on resume.
 */
package com.zallabex.stock;

import android.os.Bundle;

public class MessageCenterActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupActionBar(TitleBarStyle.Plain);
        setRightIcon(0);

        setContentView(R.layout.activity_message_center);
    }

    @Override
    protected boolean shouldTrackScreenOnResume() {
        return false;
    }
}

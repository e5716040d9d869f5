/*
 * Settings screen that hides the logout controls when no user is logged in and opens the account
 * screens only after a login check passes. Logout runs in two stages: a ConfirmDialog whose
 * LogoutDialogListener gets this activity and the tapped view, then doLogout, which the listeners
 * reach through the static requestLogout accessor. doLogout hands the HTTP result to
 * LogoutSuccessListener or LogoutErrorListener. The static getters let those listener classes, in
 * another package, reach this activity's private state.
 */
package com.zallabex.stock;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.widget.ConfirmDialog;

import unnamed.LogoutDialogListener;
import unnamed.LogoutErrorListener;
import unnamed.LogoutSuccessListener;

public class SettingsActivity extends BaseActivity {

    /**
     * Spacer beside the logout button; it is hidden together with the button when logged out and
     * is exposed to the listeners through getNeedHideGap.
     */
    private View needHideGap;

    // Accessors used by the listener classes in the unnamed package.
    public static View getNeedHideGap(SettingsActivity activity) {
        return activity.needHideGap;
    }

    public static void requestLogout(SettingsActivity activity, View target) {
        activity.doLogout(target);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupActionBar(TitleBarStyle.Plain);
        setRightIcon(0);
        setContentView(R.layout.settings_activity);
        needHideGap = findViewById(R.id.need_hide_gap);
        View logoutButton = findViewById(R.id.logout);
        // Uses the no-argument login check, so a logged-out user sees neither the logout button
        // nor its gap.
        if (!AppContext.INSTANCE.isLogin()) {
            logoutButton.setVisibility(View.GONE);
            needHideGap.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLeftClick(View target) {
        super.onLeftClick(target);
        onBackPressed();
    }

    public void onClick(View target) {
        switch (target.getId()) {
            case R.id.setting_pattern_password:
                // Each of these four screens opens only when isLogin(this, true) returns true;
                // About opens with no check.
                if (AppContext.INSTANCE.isLogin(this, true)) {
                    Intent intent = new Intent(this, LockPatternActivity.class);
                    startActivity(intent);
                }
                break;

            case R.id.setting_account_binding:
                if (AppContext.INSTANCE.isLogin(this, true)) {
                    Intent intent = new Intent(this, AccountBindingActivity.class);
                    startActivity(intent);
                }
                break;

            case R.id.setting_change_password:
                if (AppContext.INSTANCE.isLogin(this, true)) {
                    Intent intent = new Intent(this, ChangePwdActivity.class);
                    startActivity(intent);
                }
                break;

            case R.id.privacy_settings:
                if (AppContext.INSTANCE.isLogin(this, true)) {
                    Intent intent = new Intent(this, PrivacySettingActivity.class);
                    startActivity(intent);
                }
                break;

            case R.id.about:
                startActivity(new Intent(this, AboutActivity.class));
                break;

            case R.id.logout:
                // The dialog gets an empty title; what happens on confirm is up to
                // LogoutDialogListener, which keeps the tapped view so doLogout can later disable
                // it.
                ConfirmDialog logoutDialog = ConfirmDialog.newInstance("", getResources().getString(R.string.logout_content), new LogoutDialogListener(this, target));
                logoutDialog.show(getFragmentManager(), "");
                break;

            default:
                break;
        }
    }

    private void doLogout(final View target) {
        // Disabled before the request is sent, so further taps can't start a second logout while
        // one is pending.
        target.setClickable(false);

        HttpManager.getInstance().logout(new LogoutSuccessListener(this, target), new LogoutErrorListener(this, target));
    }

    @Override
    protected String getScreenName() {
        return "设置";
    }
}

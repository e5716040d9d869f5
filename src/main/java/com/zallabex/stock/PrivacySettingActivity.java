/*
 * Shows three privacy switches, fills them from the server and sends changes when the user leaves.
 * onCreate finds the switches and requests the current Permission. Listener objects given this
 * activity receive the reply and can store it and set the switches through setPermission and
 * applyPermission. On back, the switches are compared with the stored Permission, and an update is
 * sent only if at least one differs.
 */
package com.zallabex.stock;

import android.os.Bundle;
import android.view.View;

import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.network.model.Permission;
import com.zallabex.stock.widget.PrivacySettingItemView;

import unnamed.PermissionResponseListener;
import unnamed.PermissionUpdateListener;
import unnamed.PrivacyErrorListener;
import unnamed.PrivacyUpdateErrorListener;

/**
 * 隐私设置页面
 */
public class PrivacySettingActivity extends BaseActivity {

    /**
     * The three switches map in order to allowFollowingStocksForAll, allowPositionScaleForAll and
     * allowPositionScaleForFriend.
     */
    private PrivacySettingItemView followingItem;
    private PrivacySettingItemView positionItem;
    private PrivacySettingItemView friendPositionItem;

    /**
     * Server state compared with the switches on back. While it is null, the settings have not
     * loaded and nothing is sent, so the switches' defaults never replace the user's settings.
     */
    private Permission permission;

    // Accessors used by the listener classes.
    public static void setPermission(PrivacySettingActivity activity, Permission permission) {
        activity.permission = permission;
    }

    public static void applyPermission(PrivacySettingActivity activity, Permission permission) {
        activity.applyPermission(permission);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupActionBar(TitleBarStyle.Plain);
        setRightIcon(0);
        setContentView(R.layout.privacy_setting_activity);
        followingItem = (PrivacySettingItemView) findViewById(R.id.item1);
        positionItem = (PrivacySettingItemView) findViewById(R.id.item2);
        friendPositionItem = (PrivacySettingItemView) findViewById(R.id.item3);
        // Starts the permission request only after the switches are found, since the reply may
        // write to them.
        getApp();
    }

    private void getApp() {
        HttpManager.getInstance().getPermission
                (new PermissionResponseListener(this), new PrivacyErrorListener(this));
    }

    /**
     * Sets the switch states only; the permission field used in the comparison on back is set
     * separately through setPermission.
     */
    private void applyPermission(Permission permission) {
        followingItem.setChecked(permission.allowFollowingStocksForAll);
        positionItem.setChecked(permission.allowPositionScaleForAll);
        friendPositionItem.setChecked(permission.allowPositionScaleForFriend);
    }

    @Override
    public void onLeftClick(View v){
        super.onLeftClick(v);
        // Routes the title-bar back button through the same change check as the system back key.
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (permission == null) {
            return;
        }
        // For example, the server sent allowPositionScaleForAll true and the user unchecked it;
        // that field differs, so all three current switch values are sent in one update.
        if (permission.allowFollowingStocksForAll != followingItem.isChecked()
                || permission.allowPositionScaleForAll != positionItem.isChecked()
                || permission.allowPositionScaleForFriend != friendPositionItem.isChecked()) {
             unregisterInvalidTokenReceiver();
        }

    }

    /**
     * 调用接口 、发送请求，更新用户隐私设置。
     */
    private void unregisterInvalidTokenReceiver() {
        // Sends every switch's current state, not just the changed one, in the order: following
        // for all, position for all, position for friends.
        HttpManager.getInstance().updatePermission
                (followingItem.isChecked()
                        , positionItem.isChecked()
                        , friendPositionItem.isChecked()
                        , new PermissionUpdateListener(this)
                        , new PrivacyUpdateErrorListener(this));
    }


    @Override
    protected String getScreenName() {
        return "隐私设置";
    }
}

package com.zallabex.stock.receiver;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zallabex.stock.NotificationActivity;
import com.zallabex.stock.ZallaBexApplication;
import com.zallabex.stock.widget.ConfirmDialog;

import unnamed.PushConfirmListener;

/**
 * Receives JPush's broadcast for a tapped notification. The notification opens the notification
 * list; while a screen of the app is in front, the user confirms that in a dialog first.
 */
public class PushReceiver extends BroadcastReceiver {
    // JPush's action and extras for a notification the user tapped.
    private static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    private static final String EXTRA_NOTIFICATION_TITLE = "cn.jpush.android.NOTIFICATION_CONTENT_TITLE";
    private static final String EXTRA_ALERT = "cn.jpush.android.ALERT";

    // Accessor used by PushConfirmListener
    public static void handleOpenedNotification(PushReceiver receiver, Context context, Intent intent) {
        receiver.openNotification(context);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            Activity activity = ((ZallaBexApplication) context.getApplicationContext()).getResumeActivity();
            if (activity != null) {
                ConfirmDialog.newInstance(intent.getStringExtra(EXTRA_NOTIFICATION_TITLE),
                        intent.getStringExtra(EXTRA_ALERT),
                        new PushConfirmListener(this, activity, intent))
                        .show(activity.getFragmentManager(), "push");
            } else {
                openNotification(context);
            }
        }
    }

    private void openNotification(Context context) {
        Intent notificationIntent = new Intent(context, NotificationActivity.class);
        // A receiver's context is no activity, so the screen needs a task of its own.
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(notificationIntent);
    }
}

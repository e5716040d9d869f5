package com.zallabex.stock.utils;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.pm.ShortcutInfoCompat;
import android.support.v4.content.pm.ShortcutManagerCompat;
import android.support.v4.graphics.drawable.IconCompat;

import com.zallabex.stock.R;
import com.zallabex.stock.SplashActivity;

/**
 * The home-screen shortcut that opens the app at its launcher activity.
 */
public class ShortcutUtils {
    private static final String SHORTCUT_ID = "launcher";

    /**
     * Asks the launcher to pin the shortcut. A launcher that cannot pin shortcuts is left alone.
     */
    public static void addShortcut(Context context) {
        if (!ShortcutManagerCompat.isRequestPinShortcutSupported(context)) {
            return;
        }
        Intent launchIntent = new Intent(context, SplashActivity.class);
        launchIntent.setAction(Intent.ACTION_MAIN);
        launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);

        ShortcutInfoCompat shortcut = new ShortcutInfoCompat.Builder(context, SHORTCUT_ID)
                .setShortLabel(context.getString(R.string.app_name))
                .setIcon(IconCompat.createWithResource(context, R.drawable.icon))
                .setIntent(launchIntent)
                .build();
        ShortcutManagerCompat.requestPinShortcut(context, shortcut, null);
    }
}

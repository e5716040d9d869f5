package com.zallabex.stock.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import com.zallabex.stock.domain.PrefsKeys;

import java.util.UUID;

public class SystemUtils {

    /**
     * The device identifier: made once and kept in the settings file, so it stays the same across
     * starts.
     */
    public static String getDeviceId(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PrefsKeys.PRFS_NAME, Context.MODE_PRIVATE);
        String deviceId = preferences.getString(PrefsKeys.PREF_DEVICE_GUID, null);
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString();
            preferences.edit().putString(PrefsKeys.PREF_DEVICE_GUID, deviceId).apply();
        }
        return deviceId;
    }

    public static boolean hasSdcard() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}

package com.zallabex.stock.utils;

import android.util.Log;

/**
 * Debug logging under one tag for the whole app.
 */
public class LogUtils {
    private static final String TAG = "ZallaBex";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }
}

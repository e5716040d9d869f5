package com.zallabex.stock.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.zallabex.stock.domain.PrefsKeys;

/**
 * The gesture lock: the pattern and the count of wrong tries, kept in the settings file under the
 * keys LockPatternActivity writes.
 */
public class LockUtils {
    private static final String KEY_LOCK_PATTERN = "lockPattern";
    private static final String KEY_LOCK_PATTERN_TRIED_COUNT = "lockPatternTried";
    /**
     * Wrong tries allowed before the lock asks for a new login.
     */
    public static final int MAX_TRIED_COUNT = 5;

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PrefsKeys.PRFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * A matching pattern also clears the count of wrong tries.
     */
    public static boolean verifyPatternLock(Context context, String pattern) {
        boolean verified = pattern.equals(preferences(context).getString(KEY_LOCK_PATTERN, null));
        if (verified) {
            resetTriedCount(context);
        }
        return verified;
    }

    /**
     * Counts one more wrong try: x is the number of wrong tries so far, y whether that reaches
     * MAX_TRIED_COUNT.
     */
    public static Pair<Integer, Boolean> increaseLockFailedCount(Context context) {
        SharedPreferences preferences = preferences(context);
        int count = preferences.getInt(KEY_LOCK_PATTERN_TRIED_COUNT, 0) + 1;
        preferences.edit().putInt(KEY_LOCK_PATTERN_TRIED_COUNT, count).apply();
        return new Pair<>(count, count >= MAX_TRIED_COUNT);
    }

    public static void resetPatternLock(Context context) {
        preferences(context).edit().remove(KEY_LOCK_PATTERN).apply();
    }

    public static void resetTriedCount(Context context) {
        preferences(context).edit().remove(KEY_LOCK_PATTERN_TRIED_COUNT).apply();
    }
}

// Stand-in for the JPush client's JPushInterface: no push service is reached, so an alias/tags
// request answers with a failure code.
package cn.jpush.android.api;

import android.content.Context;

import java.util.Set;

public class JPushInterface {
    // Anything but 0 means the alias and tags were not set.
    private static final int STATUS_NOT_AVAILABLE = -1;

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }

    public static void setAliasAndTags(Context context, String alias, Set<String> tags, TagAliasCallback callback) {
        callback.gotResult(STATUS_NOT_AVAILABLE, alias, tags);
    }
}

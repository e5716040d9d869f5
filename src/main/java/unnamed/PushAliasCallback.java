/*
 * The result callback for setting a push alias; it receives the status code, the alias and the tag
 * set, and holds the AppContext.
 */
package unnamed;

import cn.jpush.android.api.TagAliasCallback;

import com.zallabex.stock.AppContext;

import java.util.Set;

public class PushAliasCallback implements TagAliasCallback {
    final AppContext appContext;

    public PushAliasCallback(AppContext appContext) {
        this.appContext = appContext;
    }

    @Override
    public void gotResult(int statusCode, String alias, Set<String> tags) {
    }
}

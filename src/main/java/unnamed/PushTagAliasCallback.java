/*
 * The result callback for a push tag and alias request; it receives the status code, a tag and the
 * tag set, and holds the AppContext.
 */
package unnamed;

import cn.jpush.android.api.TagAliasCallback;

import com.zallabex.stock.AppContext;

import java.util.Set;

public class PushTagAliasCallback implements TagAliasCallback {
    final AppContext appContext;

    public PushTagAliasCallback(AppContext appContext) {
        this.appContext = appContext;
    }

    @Override
    public void gotResult(int statusCode, String tag, Set<String> tagSet) {
    }
}

/*
 * An error callback for the follow-baskets request that logs the API error's message at info level
 * under the AppContext tag and otherwise ignores the failure.
 */
package unnamed;

import android.util.Log;

import com.zallabex.stock.AppContext;
import com.zallabex.stock.network.APIError;
import com.zallabex.stock.network.HttpManager;

public class AppContextFollowBasketsErrorListener implements HttpManager.ErrorListener {
    final AppContext appContext;

    public AppContextFollowBasketsErrorListener(AppContext _appContext) {
        this.appContext = _appContext;
    }

    @Override
    public void onErrorResponse(APIError error) {
        Log.i("AppContext", "Error:" + error.errorMessage());
    }
}

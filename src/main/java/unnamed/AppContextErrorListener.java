/*
 * An error callback for an app-level request that writes the API error's message to the info log
 * under the AppContext tag and does nothing else.
 */
package unnamed;

import android.util.Log;

import com.zallabex.stock.AppContext;
import com.zallabex.stock.network.APIError;
import com.zallabex.stock.network.HttpManager;

public class AppContextErrorListener implements HttpManager.ErrorListener {
    final AppContext appContext;

    public AppContextErrorListener(AppContext appContext) {
        this.appContext = appContext;
    }

    @Override
    public void onErrorResponse(APIError error) {
        Log.i("AppContext", "Error:" + error.errorMessage());
    }
}

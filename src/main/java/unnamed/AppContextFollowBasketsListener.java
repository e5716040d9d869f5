/*
 * A Volley success callback for the follow-baskets request; it passes the received string array
 * unchanged to handleStrings.
 */
package unnamed;

import com.android.volley.Response;
import com.zallabex.stock.AppContext;

public class AppContextFollowBasketsListener implements Response.Listener<String[]> {
    final AppContext appContext;

    public AppContextFollowBasketsListener(AppContext _appContext) {
        this.appContext = _appContext;
    }

    @Override
    public void onResponse(String[] strings) {
        handleStrings(strings);
    }

    public void handleStrings(String[] strings) {
    }
}

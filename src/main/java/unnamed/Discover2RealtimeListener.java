/*
 * Stores a realtime response on DiscoverFragment2 and rebinds it with the flag true and no stocks;
 * the stocks listener rebinds the same stored value with false and its stock array.
 */
package unnamed;

import com.android.volley.Response;
import com.zallabex.stock.fragment.DiscoverFragment2;
import com.zallabex.stock.network.model.DiscoverRealtime;

public class Discover2RealtimeListener implements Response.Listener<DiscoverRealtime> {
    final DiscoverFragment2 fragment;
    public Discover2RealtimeListener(DiscoverFragment2 fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onResponse(DiscoverRealtime response) {
        onRealtimeLoaded(response);
    }


    public void onRealtimeLoaded(DiscoverRealtime realtime) {
        // A null response is dropped, leaving the earlier realtime value and display.
        if (realtime != null) {
            DiscoverFragment2.setRealtime(fragment, realtime);
            // Reads back through getRealtime, so binding uses the stored value.
            DiscoverFragment2.bindRealtime(fragment, DiscoverFragment2.getRealtime(fragment), true, null);
        }
    }

}

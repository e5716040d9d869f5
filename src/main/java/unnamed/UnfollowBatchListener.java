/*
 * Treats the response as an array of unfollowed stock IDs. One StockFollowChangeEvent with
 * followed set to false is posted for each ID, and then the same array is delivered to the wrapped
 * listener.
 */
package unnamed;

import com.android.volley.Response;
import com.zallabex.stock.event.BusProvider;
import com.zallabex.stock.event.StockFollowChangeEvent;
import com.zallabex.stock.network.HttpManager;

/**
 * 移除自选成功的回调器
 */
public class UnfollowBatchListener implements Response.Listener {

    final HttpManager manager;
    final Response.Listener listener;

    public UnfollowBatchListener(HttpManager manager, Response.Listener listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @SuppressWarnings("unchecked")
    public void onResponse(Object rawResponse) {
        // A response that is not a String array throws ClassCastException here.
        postUnfollowEvents((String[])rawResponse);
    }

    public void postUnfollowEvents(String[] stockIds) {
        // Post a follow change events.
        for (String id : stockIds) {
            BusProvider.getInstance().post(new StockFollowChangeEvent(id, false));
        }

        // Deliver the response.
        listener.onResponse(stockIds);
    }
}

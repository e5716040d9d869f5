/*
 * Receives the broker array from a successful request and replaces the activity's broker list with
 * it. It then refreshes the displayed items, closes the loading window and sets the requested flag
 * back to false.
 */
package unnamed;

import com.android.volley.Response;
import com.zallabex.stock.AddBrokerActivity;
import com.zallabex.stock.network.model.Broker;
import com.zallabex.stock.widget.LoadingWindow;

import java.util.Arrays;

public class BrokerListResponseListener implements Response.Listener<Broker[]> {
    final AddBrokerActivity activity;
    final LoadingWindow window;

    public BrokerListResponseListener(AddBrokerActivity activity, LoadingWindow window) {
        this.activity = activity;
        this.window = window;
    }

    @Override
    public void onResponse(Broker[] result) {
        updateBrokers(result);
    }

    public void updateBrokers(Broker[] brokers) {
        // Clearing before addAll makes the list match the response rather than grow on each
        // request; an empty array leaves the list empty, and duplicates in the response are kept.
        AddBrokerActivity.getBrokers(activity).clear();
        AddBrokerActivity.getBrokers(activity).addAll(Arrays.asList(brokers));
        // The items are refreshed only after the list holds the new brokers, so the view never
        // shows a half-filled list.
        AddBrokerActivity.updateItems(activity);
        window.dismiss();
        AddBrokerActivity.setRequested(activity, false);
    }
}

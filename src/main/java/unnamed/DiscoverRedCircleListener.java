/*
 * Shows the discover red dot when the response number is above zero and hides it otherwise.
 */
package unnamed;

import android.view.View;

import com.android.volley.Response;
import com.zallabex.stock.fragment.DiscoverFragment;

public class DiscoverRedCircleListener implements Response.Listener<Object> {
    final DiscoverFragment fragment;

    public DiscoverRedCircleListener(DiscoverFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        // The response must be a Double; zero or a negative value gives GONE, so the dot keeps no
        // space.
        fragment.redCircle.setVisibility((((Double) response).doubleValue() > 0.0 ? View.VISIBLE : View.GONE));
    }
}

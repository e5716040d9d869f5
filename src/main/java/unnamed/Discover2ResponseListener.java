/*
 * Handles the main discover response: ends pull-to-refresh, stores the model on the fragment, then
 * binds it to views.
 */
package unnamed;

import com.android.volley.Response;
import com.zallabex.stock.fragment.DiscoverFragment2;
import com.zallabex.stock.network.model.Discover;

public class Discover2ResponseListener implements Response.Listener<Discover>{
    final DiscoverFragment2 fragment;
    public Discover2ResponseListener(DiscoverFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Discover response) {
            onDiscoverLoaded(response);
    }


    public void onDiscoverLoaded(Discover discover) {
        // Runs before any check, so refresh finishes even when the body is null.
        fragment.ptr.refreshComplete();
        // A null response is still stored, replacing the old model; the banner adapter then
        // reports zero banners.
        DiscoverFragment2.setDiscover(fragment, discover);
        // isAdded skips binding while the fragment is not attached to an activity.
        if (DiscoverFragment2.getDiscover(fragment) != null && fragment.isAdded()) {
            DiscoverFragment2.bindDiscover(fragment, DiscoverFragment2.getDiscover(fragment));
        }

    }


}

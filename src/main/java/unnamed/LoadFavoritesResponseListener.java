/*
 * Appends a loaded batch of favorites to the activity's list, each wrapped in a FeedHasCheckState,
 * then clears the loading flag, dismisses the loading window and redraws the list.
 */
package unnamed;

import com.android.volley.Response;
import com.zallabex.stock.FavoritesActivity;
import com.zallabex.stock.network.model.Favorite;
import com.zallabex.stock.widget.LoadingWindow;

public class LoadFavoritesResponseListener implements
        Response.Listener<Favorite[]> {
    final FavoritesActivity  activity;
    final LoadingWindow      loadingWindow;

    public LoadFavoritesResponseListener(FavoritesActivity activity,
                                         LoadingWindow loadingWindow) {
        this.activity = activity;
        this.loadingWindow = loadingWindow;
    }

    @Override
    public void onResponse(Favorite[] response) {
        populateFavorites(response);
    }

    public void populateFavorites(Favorite[] favorites) {
        // An empty batch sets the end-reached flag instead of adding rows. For example, a reply of
        // zero favorites sets endReached to true and leaves the list unchanged.
        if (favorites.length > 0) {
            for (Favorite item : favorites) {
                // FeedHasCheckState is an inner class, so each row is created through the activity
                // instance with this.activity.new.
                this.activity.favorites.add(this.activity.new FeedHasCheckState(
                        item));
            }
        } else {
            FavoritesActivity.setEndReached(this.activity, true);
        }
        FavoritesActivity.setLoading(this.activity, false);
        this.loadingWindow.dismiss();
        this.activity.refreshList();
    }
}

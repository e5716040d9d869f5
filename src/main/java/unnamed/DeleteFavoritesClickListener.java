/*
 * Collects the ids of every checked favorite and, when there is at least one, asks HttpManager to
 * remove them. On success one listener prunes the list; on failure another does nothing.
 */
package unnamed;

import android.view.View;

import com.zallabex.stock.FavoritesActivity;
import com.zallabex.stock.network.HttpManager;

import java.util.ArrayList;
import java.util.List;

public class DeleteFavoritesClickListener implements View.OnClickListener {
    final FavoritesActivity                       activity;

    public DeleteFavoritesClickListener(FavoritesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        List<String> ids = new ArrayList<String>();
        for (FavoritesActivity.FeedHasCheckState item : this.activity.favorites) {
            if (item.checked) {
                ids.add(item.favorite.id);
            }
        }
        // With nothing checked the click is dropped: no request is sent and no message is shown.
        if (ids.size() == 0) {
            return;
        }
        // Both callbacks are given this listener so they can reach the activity through its
        // activity field.
        HttpManager.getInstance().removeFavorites(ids
                .toArray(new String[] {}), new DeleteFavoritesResponseListener(
                this),
                new SilentDeleteFavoritesErrorListener(this));
    }
}

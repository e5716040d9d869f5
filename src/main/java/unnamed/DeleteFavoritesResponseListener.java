/*
 * Prunes the favorites list after a delete reply: each row whose favorite id appears in the
 * returned id array is removed, and the list is then redrawn.
 */
package unnamed;

import com.android.volley.Response;
import com.zallabex.stock.FavoritesActivity;

import java.util.ArrayList;
import java.util.List;

class DeleteFavoritesResponseListener implements Response.Listener<String[]> {
    final DeleteFavoritesClickListener outer;

    DeleteFavoritesResponseListener(DeleteFavoritesClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void onResponse(String[] response) {
        removeDeletedFavorites(response);
    }

    public void removeDeletedFavorites(String[] response) {
        // Matches are gathered first and removed in a second loop, so favorites is never changed
        // while its own for-each loop is running.
        List<FavoritesActivity.FeedHasCheckState> removing = new ArrayList<FavoritesActivity.FeedHasCheckState>();
        for (FavoritesActivity.FeedHasCheckState item : this.outer.activity.favorites) {
            // Ids in the reply that match no row are ignored; the test is a plain string equals on
            // the favorite id.
            for (String id : response) {
                if (id.equals(item.favorite.id)) {
                    removing.add(item);
                }
            }
        }
        for (FavoritesActivity.FeedHasCheckState item : removing) {
            this.outer.activity.favorites.remove(item);
        }
        this.outer.activity.refreshList();
    }
}

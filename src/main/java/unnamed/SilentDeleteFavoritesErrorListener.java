/*
 * Error callback for removing favorites with an empty body, so a failed delete leaves the list as
 * it was and shows no message.
 */
package unnamed;

import com.zallabex.stock.network.APIError;
import com.zallabex.stock.network.HttpManager;

class SilentDeleteFavoritesErrorListener implements
        HttpManager.ErrorListener {
    final DeleteFavoritesClickListener outer;

    SilentDeleteFavoritesErrorListener(DeleteFavoritesClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void onErrorResponse(APIError error) {
    }
}

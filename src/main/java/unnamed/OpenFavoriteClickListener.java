/*
 * Opens a tapped favorite in TopLineActivity, passing its target url, id, type and title as
 * extras, unless the favorites screen is in edit mode.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.zallabex.stock.FavoritesActivity;
import com.zallabex.stock.TopLineActivity;
import com.zallabex.stock.network.model.Favorite;

public class OpenFavoriteClickListener implements View.OnClickListener {
    final FavoritesActivity.ViewHolder holder;

    public OpenFavoriteClickListener(FavoritesActivity.ViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // In edit mode the tap is ignored.
        if (!this.holder.outer.editMode) {
            Favorite favorite = this.holder.item.favorite;
            // The tapped item is stored as the activity's checkedItem before TopLineActivity is
            // launched with request code 0.
            this.holder.outer.checkedItem = this.holder.item;
            this.holder.outer.startActivityForResult(
                    new Intent(this.holder.outer, TopLineActivity.class)
                            .putExtra("key.url", favorite.target.url)
                            .putExtra("key.id", favorite.targetId)
                            .putExtra("key.type", favorite.targetType)
                            .putExtra("key.title", favorite.target.title), 0);
        }
    }
}

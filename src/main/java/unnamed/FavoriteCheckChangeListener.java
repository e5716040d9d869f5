/*
 * Copies a row checkbox's new state onto the favorite item currently bound to the view holder.
 */
package unnamed;

import android.widget.CompoundButton;

import com.zallabex.stock.FavoritesActivity;

public class FavoriteCheckChangeListener implements
        CompoundButton.OnCheckedChangeListener {
    final FavoritesActivity.ViewHolder holder;

    public FavoriteCheckChangeListener(FavoritesActivity.ViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The holder may have no item bound yet; in that case the change is dropped instead of
        // failing.
        if (this.holder.item != null) {
            this.holder.item.setChecked(isChecked);
        }
    }
}

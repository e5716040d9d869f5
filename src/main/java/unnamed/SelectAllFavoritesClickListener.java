/*
 * Marks every favorite row as checked and notifies the activity's adapter so the checkboxes
 * redraw. It never unchecks, so repeated taps leave all rows checked.
 */
package unnamed;

import android.view.View;

import com.zallabex.stock.FavoritesActivity;

public class SelectAllFavoritesClickListener implements View.OnClickListener {
    final FavoritesActivity                       activity;

    public SelectAllFavoritesClickListener(FavoritesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        for (FavoritesActivity.FeedHasCheckState item : this.activity.favorites) {
            item.setChecked(true);
        }
        this.activity.adapter.notifyDataSetChanged();
    }
}

package unnamed;

import android.view.View;

import com.zallabex.stock.FavoritesActivity;

/**
 * Hands the click to the activity's toggleEditMode and holds no state of its own.
 */
public class FavoritesActionClickListener implements View.OnClickListener {
    final FavoritesActivity                       activity;

    public FavoritesActionClickListener(FavoritesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.toggleEditMode();
    }
}

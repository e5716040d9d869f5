/*
 * Closes the FavoritesActivity by calling its finish when tapped, whichever view was clicked.
 */
package unnamed;

import android.view.View;

import com.zallabex.stock.FavoritesActivity;

public class FinishOnClickListener implements View.OnClickListener {
    final FavoritesActivity activity;

    public FinishOnClickListener(FavoritesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}

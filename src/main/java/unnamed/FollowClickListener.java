/*
 * Toggles the follow state of the current stock on click and then refreshes the follow button.
 */
package unnamed;

import android.view.View;

import com.zallabex.stock.StockDetailsActivity;

public class FollowClickListener implements View.OnClickListener {
    final StockDetailsActivity activity;

    public FollowClickListener(StockDetailsActivity stockDetailsActivity) {
        this.activity = stockDetailsActivity;

    }

    @Override
    public void onClick(View view) {
        // The toggle runs first, and the button then gets the negation of the new state. For
        // example, false toggles to true and false is passed.
        StockDetailsActivity.getPresentationModel(activity).toggleFollow();
        activity.updateFollowButton(!StockDetailsActivity.getPresentationModel(activity).isFollow());
    }
}

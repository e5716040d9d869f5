package unnamed;

import android.view.View;

import com.zallabex.stock.HisBasketAndFollowedActivity;

/**
 * The clicked view acts the same as the system back key.
 */
public class BackClickListener implements View.OnClickListener {
    final HisBasketAndFollowedActivity activity;

    public BackClickListener(HisBasketAndFollowedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}

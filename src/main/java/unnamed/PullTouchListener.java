/*
 * Records where a touch gesture starts: the Y position at ACTION_DOWN is stored in
 * FollowingMarketFragment, and at ACTION_UP it is reset to 0. Each value is logged.
 */
package unnamed;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.zallabex.stock.fragment.FollowingMarketFragment;

public class PullTouchListener implements View.OnTouchListener {
    final FollowingMarketFragment fragment;

    public PullTouchListener(FollowingMarketFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            FollowingMarketFragment.setTouchDownY(fragment, event.getY());
            Log.d("PullToRefreshHeader", "mTouchDownY: " + FollowingMarketFragment.getTouchDownY(fragment));
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            FollowingMarketFragment.setTouchDownY(fragment, 0.0F);
            Log.d("PullToRefreshHeader", "mTouchDownY: " + FollowingMarketFragment.getTouchDownY(fragment));
        }
        // Returning false leaves the event unconsumed, so the view's own touch handling and
        // scrolling still run.
        return false;
    }
}

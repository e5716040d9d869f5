/*
 * Decides for each gesture whether the swipe menu layout counts it as a fling. onDown resets the
 * layout's fling flag, and onFling sets it again only when both the distance and velocity checks
 * pass.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.zallabex.stock.swipemenulistview.SwipeMenuLayout;

/**
 * Gesture listener of the {@link SwipeMenuLayout} which
 * flags a fling towards the left.
 */
public class SwipeMenuGestureListener extends GestureDetector.SimpleOnGestureListener{

    public SwipeMenuGestureListener(SwipeMenuLayout swipeMenu) {
        this.swipeMenu = swipeMenu;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        SwipeMenuLayout.setFling(swipeMenu, false);
        // Returning true claims the gesture, so GestureDetector goes on to report later events
        // such as onFling.
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Start X minus end X must exceed the minimum distance, so a move from 300 to 100 counts
        // as 200. velocityX must also be below the layout's maximum fling velocity.
        if (e1.getX() - e2.getX() > SwipeMenuLayout.getMinFlingDistance(swipeMenu) && velocityX < SwipeMenuLayout.getMaxFlingVelocity(swipeMenu)) {
            SwipeMenuLayout.setFling(swipeMenu, true);
        }
        return super.onFling(e1, e2, velocityX, velocityY);
    }

    final SwipeMenuLayout swipeMenu;
}

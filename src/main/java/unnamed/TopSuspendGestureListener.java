/*
 * Vertical-scroll filter that, once a gesture has a mostly horizontal step, rejects every later
 * scroll step of that gesture until the next down event.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.zallabex.stock.widget.TopSuspendScrollView;

public class TopSuspendGestureListener extends GestureDetector.SimpleOnGestureListener {
    final TopSuspendScrollView view;
    /**
     * Set to true on each down and cleared by the first non-vertical step; it stays cleared for
     * the rest of that gesture.
     */
    private boolean scrollEnabled = true;

    public TopSuspendGestureListener(TopSuspendScrollView view) {
        this.view = view;
    }

    @Override
    public boolean onScroll(MotionEvent event1, MotionEvent event2, float distanceX, float distanceY ) {
        boolean scroll = Math.abs(distanceX) < Math.abs(distanceY)/1.5;
        if (!scroll) {
            scrollEnabled = false;
        }
        // Steps (dx,dy) of (1,5), then (4,3), then (1,5) give true, false, false, since the flag
        // stays cleared.
        return scroll && scrollEnabled;
    }

    @Override
    public boolean onDown(MotionEvent event) {
        scrollEnabled = true;
        return true;
    }
}

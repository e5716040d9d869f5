/*
 * Gesture filter that accepts a scroll step only when it is clearly vertical, and reports every
 * down event as handled.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.zallabex.stock.widget.CustomPtrFrameLayout;

public class CustomPtrGestureListener extends GestureDetector.SimpleOnGestureListener {
    final CustomPtrFrameLayout layout;

    public CustomPtrGestureListener(CustomPtrFrameLayout layout) {
        this.layout = layout;
    }

    @Override
    public boolean onScroll(MotionEvent event1, MotionEvent event2, float distanceX, float distanceY ) {
        // Vertical distance must be over 1.5 times horizontal: dx=2, dy=4 gives 2 < 2.67, true;
        // dx=3, dy=4 gives 3 < 2.67, false.
        return Math.abs(distanceX) < Math.abs(distanceY)/1.5;
    }

    @Override
    public boolean onDown(MotionEvent event) {
        return true;
    }
}

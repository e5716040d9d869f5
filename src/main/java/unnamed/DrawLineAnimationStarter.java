/*
 * Runnable that starts a cell animation on one lock-pattern cell, passing the view's animation
 * start, end and interpolator together with a fixed 192L.
 */
package unnamed;

import com.zallabex.stock.widget.LockPatternView;

public class DrawLineAnimationStarter implements Runnable {
    final LockPatternView view;
    final LockPatternView.CellState state;

    public DrawLineAnimationStarter(LockPatternView view, LockPatternView.CellState state) {
        this.view = view;
        this.state = state;
    }

    @Override
    public void run() {
        // The start, end and interpolator values are read from the view at run time, not when this
        // task is built.
        LockPatternView.startCellAnimation(view, LockPatternView.getAnimationStart(view), LockPatternView.getAnimationEnd(view), 192L, LockPatternView.getAnimationInterpolator(view), state, null);
    }
}

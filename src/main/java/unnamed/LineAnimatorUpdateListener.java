/*
 * Moves the loose end of a cell's connecting line along a straight path each frame, interpolating
 * between fixed start and end points, then redraws the view.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.zallabex.stock.widget.LockPatternView;

public class LineAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final LockPatternView view;
    final LockPatternView.CellState state;
    final float startX;
    final float endX;
    final float startY;
    final float endY;

    /**
     * Parameter order is startX, endX, startY, endY, not x/y pairs, so callers pass both X values
     * first.
     */
    public LineAnimatorUpdateListener(LockPatternView view,
                               LockPatternView.CellState state,
                               float startX,
                               float endX,
                               float startY,
                               float endY) {
        this.view = view;
        this.state = state;
        this.startX = startX;
        this.endX = endX;
        this.startY = startY;
        this.endY = endY;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float percent = (Float) animation.getAnimatedValue();
        // Linear interpolation: with startX=0, endX=100 and percent=0.25 this gives 0.75*0 +
        // 0.25*100 = 25; percent 0 is the start point and 1 the end.
        state.lineEndX = (1 - percent) * startX + percent * endX;
        state.lineEndY = (1 - percent) * startY + percent * endY;
        view.invalidate();
    }
}

/*
 * Feeds each frame of a float animator into one lock-pattern cell's size and invalidates the view,
 * so the next draw uses the new size.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.zallabex.stock.widget.LockPatternView;

public class CellSizeAnimatorUpdater implements ValueAnimator.AnimatorUpdateListener {
    final LockPatternView view;
    final LockPatternView.CellState state;

    public CellSizeAnimatorUpdater(LockPatternView view, LockPatternView.CellState state) {
        this.view = view;
        this.state = state;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Float values; any other boxed type makes this cast throw
        // ClassCastException.
        state.size = (Float) animation.getAnimatedValue();
        view.invalidate();
    }
}

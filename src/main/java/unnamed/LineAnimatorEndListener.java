/*
 * Clears the cell's lineAnimator reference when its line animation ends, leaving the cell with no
 * line animation recorded.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.zallabex.stock.widget.LockPatternView;

public class LineAnimatorEndListener extends AnimatorListenerAdapter {
    final LockPatternView view;
    final LockPatternView.CellState state;

    public LineAnimatorEndListener(LockPatternView view, LockPatternView.CellState state) {
        this.view = view;
        this.state = state;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // This also runs after a cancel, since Android calls onAnimationEnd after
        // onAnimationCancel.
        state.lineAnimator = null;
    }
}

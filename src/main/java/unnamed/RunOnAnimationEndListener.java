/*
 * Animator listener that runs the supplied Runnable when an animation ends; the runnable does the
 * actual work.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.zallabex.stock.widget.LockPatternView;

public class RunOnAnimationEndListener extends AnimatorListenerAdapter {
    final LockPatternView view;
    final Runnable runnable;

    public RunOnAnimationEndListener(LockPatternView view, Runnable runnable) {
        this.view = view;
        this.runnable = runnable;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Also runs after a cancel, because Android calls onAnimationEnd following
        // onAnimationCancel.
        runnable.run();
    }
}

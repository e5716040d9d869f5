/*
 * Runs after a successful password reset. It clears the activity's resetting flag and then closes
 * the activity held by the parent listener.
 */
package unnamed;

import com.zallabex.stock.ResetPwdActivity;

class DelayedFinishRunnable implements Runnable {

    final ResetPwdSuccessListener parent;

    DelayedFinishRunnable(ResetPwdSuccessListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        ResetPwdActivity.setResetting(parent.activity, false);
        parent.activity.finish();
    }
}

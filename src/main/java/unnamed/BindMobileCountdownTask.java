/*
 * On each timer tick, computes the time elapsed since the activity's countdown start from the
 * tick's scheduled time rather than the current clock. It passes that value to the activity's
 * countdown update. It runs on the Timer's thread.
 */
package unnamed;

import com.zallabex.stock.BindMobileActivity;

import java.util.TimerTask;

public class BindMobileCountdownTask extends TimerTask {
    final BindMobileActivity activity;

    public BindMobileCountdownTask (BindMobileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Long diff = scheduledExecutionTime() - BindMobileActivity.getCountdownStart(activity).getTime();
        BindMobileActivity.callUpdateCountdown(activity, diff);
    }
}

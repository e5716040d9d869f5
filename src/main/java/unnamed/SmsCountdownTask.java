/*
 * Timer task that reports countdown progress to SmsCodeActivity.
 */
package unnamed;

import com.zallabex.stock.SmsCodeActivity;

import java.util.TimerTask;

public class SmsCountdownTask extends TimerTask {

    final SmsCodeActivity activity;

    public SmsCountdownTask(SmsCodeActivity activity) {

        this.activity = activity;
    }

    @Override
    public void run() {

        // Uses this run's scheduled time, not the clock: a run scheduled at 1,005,000 minus a
        // start of 1,000,000 gives 5,000.
        final Long remaining = (scheduledExecutionTime() - SmsCodeActivity.getCountdownStart(activity).getTime());
        SmsCodeActivity.postCountdown(activity, remaining);
    }
}

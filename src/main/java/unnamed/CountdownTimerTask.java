/*
 * Timer task that tells the reset activity how much time has passed since the last code was sent.
 */
package unnamed;

import com.zallabex.stock.ResetPwdActivity;

import java.util.TimerTask;

public class CountdownTimerTask extends TimerTask {

    final ResetPwdActivity activity;

    public CountdownTimerTask(ResetPwdActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        // Elapsed milliseconds: the scheduled time of this run minus the last send time. A send 61
        // seconds earlier gives 61000.
        Long missed = scheduledExecutionTime() - ResetPwdActivity.getLastSentDate(activity).getTime();
        ResetPwdActivity.updateCountdown(activity, missed);
    }
}

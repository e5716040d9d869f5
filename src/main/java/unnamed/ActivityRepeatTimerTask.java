/*
 * A timer task that, each time the timer fires it on the timer's own thread, hands the activity's
 * repeat hook to the UI thread through runOnUiThread.
 */
package unnamed;

import com.zallabex.stock.BaseActivity;

import java.util.TimerTask;

public class ActivityRepeatTimerTask extends TimerTask {
    final BaseActivity activity;

    public ActivityRepeatTimerTask(BaseActivity _activity) {
        this.activity = _activity;
    }

    @Override // java.util.TimerTask, java.lang.Runnable
    public void run() {
        this.activity.runOnUiThread(new ActivityRepeatTaskRunnable(this));
    }
}

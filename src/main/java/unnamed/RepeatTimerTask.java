package unnamed;

import android.app.Activity;

import com.zallabex.stock.fragment.BaseFragment;

import java.util.TimerTask;

/*
 * Runs the fragment's onRepeatTask() on the UI thread while it is attached to an activity.
 */
public class RepeatTimerTask extends TimerTask {
    @Override
    public void run() {
        // Ticks after detach are skipped; onRepeatTask runs on the UI thread, not the timer
        // thread.
        Activity activity = fragment.getActivity();
        if (activity != null) {
            activity.runOnUiThread(new RepeatTaskRunnable(this));
        }
    }

    public RepeatTimerTask(BaseFragment fragment) { this.fragment = fragment; }

    final BaseFragment fragment;
}

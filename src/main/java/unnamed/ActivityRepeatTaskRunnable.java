/*
 * Runs the activity's repeat-task hook; the timer task posts it so that onRepeatTask executes on
 * the UI thread.
 */
package unnamed;

class ActivityRepeatTaskRunnable implements Runnable {
    final ActivityRepeatTimerTask timerTask;

    ActivityRepeatTaskRunnable(ActivityRepeatTimerTask _timerTask) {
        this.timerTask = _timerTask;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.timerTask.activity.onRepeatTask();
    }
}

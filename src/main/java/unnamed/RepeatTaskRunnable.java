/*
 * Runs the timer task's fragment callback; RepeatTimerTask posts it with runOnUiThread.
 */
package unnamed;

class RepeatTaskRunnable implements Runnable {
    @Override
    public void run() {
        task.fragment.onRepeatTask();
    }

    RepeatTaskRunnable(RepeatTimerTask task) { this.task = task; }

    final RepeatTimerTask task;
}

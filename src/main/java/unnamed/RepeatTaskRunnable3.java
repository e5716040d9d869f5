package unnamed;

class RepeatTaskRunnable3 implements Runnable {
    final RepeatTimerTask3 timerTask;

    RepeatTaskRunnable3(RepeatTimerTask3 _timerTask) {
        this.timerTask = _timerTask;
    }

    @Override // java.lang.Runnable
    public void run() {
        // Runs on the main thread, so onRepeatTask may touch views.
        this.timerTask.activity.onRepeatTask();
    }
}

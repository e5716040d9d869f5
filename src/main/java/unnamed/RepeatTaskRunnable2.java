package unnamed;

class RepeatTaskRunnable2 implements Runnable {
    final RepeatTimerTask2 task;

    RepeatTaskRunnable2(RepeatTimerTask2 task) {
        this.task = task;
    }

    @Override
    public void run() {
        // Runs once per timer tick on the handler's thread, calling the model's onRepeatTask.
        task.presentationModel.onRepeatTask();
    }
}

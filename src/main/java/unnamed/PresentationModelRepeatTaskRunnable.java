/*
 * Runnable that, when run, calls onRepeatTask on the model held by its
 * PresentationModelRepeatTimerTask.
 */
package unnamed;

class PresentationModelRepeatTaskRunnable implements Runnable {
    final PresentationModelRepeatTimerTask task;

    PresentationModelRepeatTaskRunnable(PresentationModelRepeatTimerTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.presentationModel.onRepeatTask();
    }
}

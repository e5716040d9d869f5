/*
 * Ties a java.util.Timer schedule to a BasePresentationModel. On each tick, a
 * PresentationModelRepeatTaskRunnable is posted, and it reads the presentationModel field back
 * from this task.
 */
package unnamed;

import com.zallabex.stock.viewmodel.BasePresentationModel;

import java.util.TimerTask;

public class PresentationModelRepeatTimerTask extends TimerTask {
    final BasePresentationModel presentationModel;

    public PresentationModelRepeatTimerTask(BasePresentationModel presentationModel) {
        this.presentationModel = presentationModel;
    }

    @Override
    public void run() {
        // Timer threads run this; posting moves onRepeatTask onto the handler's thread.
        BasePresentationModel.peekHandler(presentationModel).post(new PresentationModelRepeatTaskRunnable(this));
    }

}

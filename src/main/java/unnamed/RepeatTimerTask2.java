package unnamed;

import com.zallabex.stock.viewmodel.BasePresentationModel;

import java.util.TimerTask;

public class RepeatTimerTask2 extends TimerTask {
    final BasePresentationModel presentationModel;

    public RepeatTimerTask2(BasePresentationModel presentationModel) {
        this.presentationModel = presentationModel;
    }

    @Override
    public void run() {
        // Timer threads run this; posting moves onRepeatTask onto the handler's thread.
        BasePresentationModel.peekHandler(presentationModel).post(new RepeatTaskRunnable2(this));
    }

}

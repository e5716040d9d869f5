package unnamed;

import com.zallabex.stock.widget.MessageCertifyDialog;

import java.util.TimerTask;

/**
 * One tick of the resend countdown. TimerTask runs on the Timer's own thread, not the UI thread.
 */
public class CountdownTask extends TimerTask {

    final MessageCertifyDialog dialog;

    public CountdownTask(MessageCertifyDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public void run() {
        // Milliseconds from the countdown start to this run's scheduled time, e.g. 3000 three
        // seconds in.
        Long timePassed = scheduledExecutionTime() - MessageCertifyDialog.getStartTime(dialog).getTime();
        MessageCertifyDialog.updateCountdown(dialog, timePassed);
    }
}

/*
 * Timer task for the third-party registration countdown that passes elapsed milliseconds to
 * updateResendText on each run.
 */
package unnamed;

import com.zallabex.stock.Register3rdPartyActivity;

import java.util.TimerTask;

public class ResendCountdownTask extends TimerTask {

	final Register3rdPartyActivity activity;

	public ResendCountdownTask(Register3rdPartyActivity activity) {
		this.activity = activity;
	}

	@Override public void run() {
		// Example: a countdown starting at 1000 with a run scheduled at 31000 reports 30000.
		Long timeDiff = scheduledExecutionTime() - Register3rdPartyActivity.getCountdownStart(activity).getTime();
		Register3rdPartyActivity.updateResendText(activity, timeDiff);
	}
}

/*
 * Timer task for the registration resend countdown that passes the elapsed milliseconds to
 * showResendCountdown on each run.
 */
package unnamed;

import com.zallabex.stock.RegisterActivity;

import java.util.TimerTask;

public class RegisterCountdownTask extends TimerTask {

	final RegisterActivity activity;

	public RegisterCountdownTask(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override public void run() {
		// Elapsed time uses the scheduled run time, not the current clock, so a late run still
		// reports its intended tick.
		Long timeDiff = scheduledExecutionTime() - RegisterActivity.getCountdownStart(activity).getTime();
		RegisterActivity.showResendCountdown(activity, timeDiff);
	}
}

/*
 * Runs on a java.util.Timer thread and, when the timer fires, sets the shared application object's
 * wasInBackground flag to true.
 */
package unnamed;

import com.zallabex.stock.ZallaBexApplication;

import java.util.TimerTask;

public class BackgroundTimerTask extends TimerTask
{
	final ZallaBexApplication application;
	
	public BackgroundTimerTask(ZallaBexApplication application)
	{
		this.application = application;
	}

	@Override
	public void run()
	{
		application.wasInBackground = true;
	}

	
}

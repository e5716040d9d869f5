/*
 * Handles a successful broker-add response. It puts the loading window into its success state with
 * a message, then posts a BrokerCiticFinishTask to run 1000 ms later, which uses this listener's
 * activity and window to close the screen.
 */
package unnamed;

import android.os.Handler;

import com.android.volley.Response;
import com.zallabex.stock.BrokerCiticActivity;
import com.zallabex.stock.widget.LoadingWindow;

public class BrokerCiticAddSuccessListener implements Response.Listener<Object>
{
	final BrokerCiticActivity activity;
	final LoadingWindow window;
	
	public BrokerCiticAddSuccessListener(BrokerCiticActivity activity, LoadingWindow window)
	{
		this.activity = activity;
		this.window = window;
	}

	@Override
	public void onResponse(Object details)
	{
		window.setState(2, "添加成功", 8000);
				
		// new Handler() binds to the calling thread's Looper, so the delayed task runs on the same
		// thread that delivered the response.
		Handler handler = new Handler();
		Runnable task = new BrokerCiticFinishTask(this);
		handler.postDelayed(task, 1000);
	}
}

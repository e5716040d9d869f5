/*
 * Handles a successful broker-add response. It puts the loading window into its success state with
 * a message, then posts a BrokerUnicornFinishTask to run 1000 ms later, which reads this
 * listener's activity and window to close the screen.
 */
package unnamed;

import android.os.Handler;

import com.android.volley.Response;
import com.zallabex.stock.BrokerUnicornActivity;
import com.zallabex.stock.widget.LoadingWindow;

public class BrokerUnicornAddSuccessListener implements Response.Listener<Object>
{
	final BrokerUnicornActivity activity;
	final LoadingWindow window;
	
	public BrokerUnicornAddSuccessListener(BrokerUnicornActivity activity, LoadingWindow window)
	{
		this.activity = activity;
		this.window = window;
	}

	@Override
	public void onResponse(Object details)
	{
		window.setState(2, "添加成功", 8000);
				
		// The Handler binds to the calling thread's Looper, so the delayed task runs on the thread
		// that delivered this response.
		Handler handler = new Handler();
		Runnable task = new BrokerUnicornFinishTask(this);
		handler.postDelayed(task, 1000);
	}
}

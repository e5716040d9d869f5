/*
 * Handles a successful password change. It shows a success message in the loading window, then
 * schedules ChangePwdFinishTask 1000 ms later to close the activity.
 */
package unnamed;

import android.os.Handler;

import com.android.volley.Response;
import com.zallabex.stock.ChangePwdActivity;
import com.zallabex.stock.widget.LoadingWindow;

public class ChangePwdSuccessListener implements Response.Listener<Object>
{
	final ChangePwdActivity activity;
	final LoadingWindow window;
	
	public ChangePwdSuccessListener(ChangePwdActivity activity, LoadingWindow window)
	{
		this.activity = activity;
		this.window = window;
	}

	@Override
	public void onResponse(Object details)
	{
		this.window.setState(2, "修改密码成功", 1000);
		
		Handler handler = new Handler();
		Runnable task = new ChangePwdFinishTask(this);
		handler.postDelayed(task, 1000);
		// The submitting flag is cleared right after posting, before the delayed task runs and
		// clears it again.
		ChangePwdActivity.setSubmitting(activity, false);
	}
}

/*
 * Handles a failed username update. It toasts the error message, dismisses the loading window and
 * clears the activity's submitting flag, so a new name can be submitted.
 */
package unnamed;

import com.zallabex.stock.CompleteInfoActivity;
import com.zallabex.stock.network.APIError;
import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.utils.ToastUtils;
import com.zallabex.stock.widget.LoadingWindow;

public class CompleteInfoUsernameErrorListener implements HttpManager.ErrorListener
{
	final CompleteInfoActivity activity;
	final LoadingWindow window;
	
	public CompleteInfoUsernameErrorListener(CompleteInfoActivity activity, LoadingWindow window)
	{
		this.activity = activity;
		this.window = window;
	}

	@Override
	public void onErrorResponse(APIError error)
	{
		ToastUtils.showLong(activity, error.errorMessage());
		window.dismiss();
		CompleteInfoActivity.setSubmitting(activity, false);
	}
}

/*
 * Handles a failed password-change request. It toasts the error's message, dismisses the loading
 * window and clears the activity's submitting flag, so the form can be sent again.
 */
package unnamed;

import com.zallabex.stock.ChangePwdActivity;
import com.zallabex.stock.network.APIError;
import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.utils.ToastUtils;
import com.zallabex.stock.widget.LoadingWindow;

public class ChangePwdErrorListener implements HttpManager.ErrorListener
{
	final ChangePwdActivity activity;
	final LoadingWindow window;
	
	public ChangePwdErrorListener(ChangePwdActivity activity, LoadingWindow window)
	{
		this.activity = activity;
		this.window = window;
	}

	@Override
	public void onErrorResponse(APIError error)
	{
		ToastUtils.showLong(activity, error.errorMessage());
		window.dismiss();
		ChangePwdActivity.setSubmitting(activity, false);
	}
}

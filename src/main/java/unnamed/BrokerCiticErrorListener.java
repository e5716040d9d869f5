/*
 * Handles a failed broker-add request. It toasts the error's message, dismisses the loading window
 * and clears the activity's submitting flag, so the form can be submitted again.
 */
package unnamed;

import com.zallabex.stock.BrokerCiticActivity;
import com.zallabex.stock.network.APIError;
import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.utils.ToastUtils;
import com.zallabex.stock.widget.LoadingWindow;

public class BrokerCiticErrorListener implements HttpManager.ErrorListener
{
	final BrokerCiticActivity activity;
	final LoadingWindow window;
	
	public BrokerCiticErrorListener(BrokerCiticActivity activity, LoadingWindow window)
	{
		this.activity = activity;
		this.window = window;
	}

	@Override
	public void onErrorResponse(APIError error)
	{
		ToastUtils.showLong(activity, error.errorMessage());
		window.dismiss();
		BrokerCiticActivity.setSubmitting(activity, false);
	}
}

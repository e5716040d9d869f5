/*
 * Handles a failed broker-add request. It toasts the error's message, dismisses the loading window
 * and clears the activity's submitting flag, so the user can submit again.
 */
package unnamed;

import com.zallabex.stock.BrokerUnicornActivity;
import com.zallabex.stock.network.APIError;
import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.utils.ToastUtils;
import com.zallabex.stock.widget.LoadingWindow;

public class BrokerUnicornErrorListener implements HttpManager.ErrorListener
{
	final BrokerUnicornActivity activity;
	final LoadingWindow window;
	
	public BrokerUnicornErrorListener(BrokerUnicornActivity activity, LoadingWindow window)
	{
		this.activity = activity;
		this.window = window;
	}

	@Override
	public void onErrorResponse(APIError error)
	{
		ToastUtils.showLong(activity, error.errorMessage());
		window.dismiss();
		BrokerUnicornActivity.setSubmitting(activity, false);
	}
}

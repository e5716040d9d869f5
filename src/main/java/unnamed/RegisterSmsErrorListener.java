package unnamed;

import com.zallabex.stock.RegisterActivity;
import com.zallabex.stock.network.APIError;
import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.utils.ToastUtils;
import com.zallabex.stock.widget.LoadingWindow;

public class RegisterSmsErrorListener implements HttpManager.ErrorListener {

	final RegisterActivity activity;
	final LoadingWindow window;

	public RegisterSmsErrorListener(RegisterActivity activity, LoadingWindow window) {
		this.activity = activity;
		this.window = window;
	}

	/**
	 * Shows the server message and re-enables resend, then hides the loading window and clears the
	 * SMS-sending flag. No countdown starts.
	 */
	@Override public void onErrorResponse(APIError error) {
		ToastUtils.showLong(activity, error.error.message);
		RegisterActivity.setResendEnabled(activity, true);
		window.dismiss();
		RegisterActivity.setSmsSending(activity, false);
	}
}

package unnamed;

import com.zallabex.stock.Register3rdPartyActivity;
import com.zallabex.stock.network.APIError;
import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.utils.ToastUtils;
import com.zallabex.stock.widget.LoadingWindow;

public class SmsCodeErrorListener implements HttpManager.ErrorListener {

	final Register3rdPartyActivity activity;
	final LoadingWindow window;

	public SmsCodeErrorListener(Register3rdPartyActivity activity, LoadingWindow window) {
		this.activity = activity;
		this.window = window;
	}

	/**
	 * On failure the resend button is re-enabled and the code-sending flag is cleared. Unlike
	 * success, no countdown is started.
	 */
	@Override public void onErrorResponse(APIError error) {
		ToastUtils.showLong(activity, error.error.message);
		Register3rdPartyActivity.setResendEnabled(activity, true);
		window.dismiss();
		Register3rdPartyActivity.setCodeSending(activity, false);
	}
}

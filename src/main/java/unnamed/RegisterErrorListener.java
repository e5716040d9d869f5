/*
 * Error callback for the registration submit request. It dismisses the loading window, shows the
 * server message and clears the activity's isProcessing flag.
 */
package unnamed;

import com.zallabex.stock.RegisterActivity;
import com.zallabex.stock.network.APIError;
import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.utils.ToastUtils;
import com.zallabex.stock.widget.LoadingWindow;

public class RegisterErrorListener implements HttpManager.ErrorListener {

	final RegisterActivity activity;
	final LoadingWindow window;

	public RegisterErrorListener(RegisterActivity activity, LoadingWindow window) {
		this.activity = activity;
		this.window = window;
	}

	@Override public void onErrorResponse(APIError error) {
		window.dismiss();
		// A null error.error throws here after the window is already gone but before isProcessing
		// is reset.
		ToastUtils.showLong(activity, error.error.message);
		activity.isProcessing = false;
	}
}

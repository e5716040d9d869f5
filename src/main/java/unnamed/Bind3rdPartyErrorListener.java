/*
 * Error callback for the third-party binding request. It shows the server message as a long toast,
 * hides the loading window and clears the activity's submitting flag.
 */
package unnamed;

import com.zallabex.stock.Register3rdPartyActivity;
import com.zallabex.stock.network.APIError;
import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.utils.ToastUtils;
import com.zallabex.stock.widget.LoadingWindow;

public class Bind3rdPartyErrorListener implements HttpManager.ErrorListener {

	final Register3rdPartyActivity activity;
	final LoadingWindow window;

	public Bind3rdPartyErrorListener(Register3rdPartyActivity activity, LoadingWindow window) {
		this.activity = activity;
		this.window = window;
	}

	@Override public void onErrorResponse(APIError error) {
		// error.error must be non-null, or this throws before the window is dismissed and before
		// submitting is cleared.
		ToastUtils.showLong(activity, error.error.message);
		window.dismiss();
		Register3rdPartyActivity.setSubmitting(activity, false);
	}
}

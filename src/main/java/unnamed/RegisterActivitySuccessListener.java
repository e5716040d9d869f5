package unnamed;

import android.content.Intent;

import com.android.volley.Response;
import com.zallabex.stock.CompleteInfoActivity;
import com.zallabex.stock.RegisterActivity;
import com.zallabex.stock.network.model.User;
import com.zallabex.stock.widget.LoadingWindow;

public class RegisterActivitySuccessListener implements Response.Listener<User> {

	final RegisterActivity activity;
	final LoadingWindow window;

	public RegisterActivitySuccessListener(RegisterActivity activity, LoadingWindow window) {
		this.activity = activity;
		this.window = window;
	}

	@Override public void onResponse(User user) {
		goToCompleteInfo(user);
	}

	/**
	 * After registration, replaces this screen with the complete-info screen. finish() keeps it
	 * off the back stack, and isProcessing is cleared afterwards.
	 */
	public void goToCompleteInfo(User user) {
		window.dismiss();
		Intent intent = new Intent(activity, CompleteInfoActivity.class);
		activity.startActivity(intent);
		activity.finish();
		activity.isProcessing = false;
	}
}

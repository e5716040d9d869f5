/*
 * Applies a successful username update. It copies only the username into the stored user, saves it
 * and broadcasts a profile-changed action, then dismisses the window, clears submitting and
 * navigates home.
 */
package unnamed;

import com.android.volley.Response;
import com.zallabex.stock.AppContext;
import com.zallabex.stock.CompleteInfoActivity;
import com.zallabex.stock.network.model.User;
import com.zallabex.stock.widget.LoadingWindow;

public class CompleteInfoUsernameListener implements Response.Listener<User>
{
	final CompleteInfoActivity activity;
	final LoadingWindow window;
	
	public CompleteInfoUsernameListener(CompleteInfoActivity activity, LoadingWindow window)
	{
		this.activity = activity;
		this.window = window;
	}

	@Override
	public void onResponse(User user)
	{
		updateUsername(user);
	}
	
	public void updateUsername(User user)
	{
		User oldUser = AppContext.INSTANCE.getUser();
		oldUser.username = user.username;
		AppContext.INSTANCE.setUser(oldUser);
		AppContext.INSTANCE.sendBroadcast("com.zallabex.stock.broadcast.userprofilechanged");
		window.dismiss();
		CompleteInfoActivity.setSubmitting(activity, false);
		// Navigation comes after the user is saved and broadcast, so the home screen starts with
		// the new name in place.
		activity.navigateToHome();
	}
}

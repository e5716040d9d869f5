/*
 * Applies a successful location update. It copies only the city and province from the response
 * into the stored user, saves it, broadcasts a profile-changed action, then dismisses the window
 * and clears submitting.
 */
package unnamed;

import com.android.volley.Response;
import com.zallabex.stock.AppContext;
import com.zallabex.stock.CompleteInfoActivity;
import com.zallabex.stock.network.model.User;
import com.zallabex.stock.widget.LoadingWindow;

public class CompleteInfoLocationListener implements Response.Listener<User>
{
	final CompleteInfoActivity activity;
	final LoadingWindow window;
	
	public CompleteInfoLocationListener(CompleteInfoActivity activity, LoadingWindow window)
	{
		this.activity = activity;
		this.window = window;
	}

	@Override
	public void onResponse(User user)
	{
		updateLocation(user);
	}
	
	public void updateLocation(User user)
	{
		User oldUser = AppContext.INSTANCE.getUser();
		oldUser.city = user.city;
		oldUser.province = user.province;
		// Saving comes before the broadcast, so receivers that read the user get both new fields.
		AppContext.INSTANCE.setUser(oldUser);
		AppContext.INSTANCE.sendBroadcast("com.zallabex.stock.broadcast.userprofilechanged");
		window.dismiss();
		CompleteInfoActivity.setSubmitting(activity, false);
	}
}

/*
 * Applies a successful gender update. It reads the stored user, copies only the gender from the
 * response, stores the user back, broadcasts a profile-changed action, then dismisses the window
 * and clears submitting.
 */
package unnamed;

import com.android.volley.Response;
import com.zallabex.stock.AppContext;
import com.zallabex.stock.CompleteInfoActivity;
import com.zallabex.stock.network.model.User;
import com.zallabex.stock.widget.LoadingWindow;

public class CompleteInfoGenderListener implements Response.Listener<User>
{
	final CompleteInfoActivity activity;
	final LoadingWindow window;
	
	public CompleteInfoGenderListener(CompleteInfoActivity activity, LoadingWindow window)
	{
		this.activity = activity;
		this.window = window;
	}

	@Override
	public void onResponse(User user)
	{
		updateGender(user);
	}
	
	public void updateGender(User user)
	{
		User oldUser = AppContext.INSTANCE.getUser();
		oldUser.gender = user.gender;
		// setUser runs before the broadcast, so any receiver that reads the user sees the new
		// gender.
		AppContext.INSTANCE.setUser(oldUser);
		AppContext.INSTANCE.sendBroadcast("com.zallabex.stock.broadcast.userprofilechanged");
		window.dismiss();
		CompleteInfoActivity.setSubmitting(activity, false);
	}
}

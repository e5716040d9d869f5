/*
 * Receives a user list and forwards it through handleUsers. That method gives the array to the
 * adapter's endLoading, then dismisses the activity's list loading window only while it is
 * showing.
 */
package unnamed;

import com.android.volley.Response;
import com.zallabex.stock.CommentListSelectorActivity;
import com.zallabex.stock.network.model.User;

public class CommentListUsersListener implements Response.Listener<User[]>
{
	final CommentListSelectorActivity.SearchAdapter loader;

	public CommentListUsersListener(CommentListSelectorActivity.SearchAdapter loader)
	{
		this.loader = loader;
	}

	@Override
	public void onResponse(User[] users)
	{
		handleUsers(users);
	}
	
	public void handleUsers(User[] users)
	{
		loader.endLoading(users);
		if (CommentListSelectorActivity.getListLoadingWindow(loader.activity).isShowing())
			CommentListSelectorActivity.getListLoadingWindow(loader.activity).dismiss();
	}
}

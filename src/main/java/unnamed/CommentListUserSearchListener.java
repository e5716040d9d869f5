/*
 * Receives user search results and forwards them to handleUserSearch. That method passes the array
 * to the adapter's endLoading, then dismisses the list loading window if it is still showing.
 */
package unnamed;

import com.android.volley.Response;
import com.zallabex.stock.CommentListSelectorActivity;
import com.zallabex.stock.network.model.User;

public class CommentListUserSearchListener implements Response.Listener<User[]>
{
	final CommentListSelectorActivity.SearchAdapter loader;

	public CommentListUserSearchListener(CommentListSelectorActivity.SearchAdapter loader)
	{
		this.loader = loader;
	}

	@Override
	public void onResponse(User[] users)
	{
		handleUserSearch(users);
	}
	
	public void handleUserSearch(User[] users)
	{
		loader.endLoading(users);
		if (CommentListSelectorActivity.getListLoadingWindow(loader.activity).isShowing())
			CommentListSelectorActivity.getListLoadingWindow(loader.activity).dismiss();
	}
}

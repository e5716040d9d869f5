/*
 * Finishes an edit after the server accepts it. It dismisses the loading window, returns RESULT_OK
 * with the text given to the constructor, then leaves through onBackPressed.
 */
package unnamed;

import android.app.Activity;

import com.android.volley.Response;
import com.zallabex.stock.EditActivity;
import com.zallabex.stock.network.model.User;
import com.zallabex.stock.widget.LoadingWindow;

public class EditSaveListener implements Response.Listener<User>
{
	final EditActivity activity;
	final LoadingWindow window;
	
	final String text;
	public EditSaveListener(EditActivity activity, LoadingWindow window, String text)
	{
		this.activity = activity;
		this.window = window;
		this.text = text;
	}

	@Override
	public void onResponse(User user)
	{
		finishEdit(user);
	}
	
	public void finishEdit(User user)
	{
		window.dismiss();
		// The result carries the locally entered text under "key.text", not a field from the
		// returned user.
		activity.setResult(Activity.RESULT_OK, activity.getIntent().putExtra("key.text", text));
		activity.onBackPressed();
	}
}

/*
 * When the clear button is tapped, empties the activity's edit text in place.
 */
package unnamed;

import android.view.View;

import com.zallabex.stock.EditActivity;

public class EditClearClickListener implements View.OnClickListener
{
	final EditActivity activity;
	
	public EditClearClickListener(EditActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View view)
	{
		EditActivity.getEditText(activity).getText().clear();
	}
}

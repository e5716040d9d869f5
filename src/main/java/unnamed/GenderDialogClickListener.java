/*
 * Turns a gender dialog choice into a save. Position 0 saves Male and position 1 saves Female; any
 * other position falls through the switch and saves nothing.
 */
package unnamed;

import android.content.DialogInterface;

import com.zallabex.stock.CompleteInfoActivity;
import com.zallabex.stock.network.ApiParams;

public class GenderDialogClickListener implements DialogInterface.OnClickListener
{
	final CompleteInfoActivity activity;
	
	public GenderDialogClickListener(CompleteInfoActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialoge, int position)
	{
		switch (position)
		{
			case 0:
				CompleteInfoActivity.saveGender(activity, ApiParams.Gender.Male);
				break;
				
			case 1:
				CompleteInfoActivity.saveGender(activity, ApiParams.Gender.Female);
				break;
		}
		
	}
}

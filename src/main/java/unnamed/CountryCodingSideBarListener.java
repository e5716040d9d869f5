/*
 * When the side bar's touched letter changes, scrolls the country list to the first row for that
 * letter. The letter string must be non-empty, because only its first character is used.
 */
package unnamed;

import com.zallabex.stock.CountryCodingActivity;
import com.zallabex.stock.sortlistview.SideBar;

public class CountryCodingSideBarListener implements SideBar.OnTouchingLetterChangedListener
{
	final CountryCodingActivity activity;
	
	public CountryCodingSideBarListener(CountryCodingActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onTouchingLetterChanged(String s)
	{
		// 该字母首次出现的位置
		int position = CountryCodingActivity.getAdapter(activity).getPositionForSection(s.charAt(0));
		// -1 means no row starts with that letter, and the list stays where it is.
		if (position != -1)
			CountryCodingActivity.getListView(activity).setSelection(position);
	}
}

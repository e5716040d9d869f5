/*
 * Refilters the country list on every text change, passing the whole current text to
 * filterCountries. The before and after callbacks do nothing.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.zallabex.stock.CountryCodingActivity;

public class CountryCodingSearchWatcher implements TextWatcher
{
	final CountryCodingActivity activity;
	
	public CountryCodingSearchWatcher(CountryCodingActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count)
	{
		CountryCodingActivity.filterCountries(activity, s.toString());
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after)
	{}

	@Override
	public void afterTextChanged(Editable s)
	{}
}

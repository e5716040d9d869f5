/*
 * When a country row is tapped, it toasts the row's name and puts that name into the launching
 * intent under the key "counttrycode". It then sets the result and finishes, returning the choice
 * to the caller.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.zallabex.stock.CountryCodingActivity;
import com.zallabex.stock.domain.SortModel;

public class CountryCodingItemClickListener implements AdapterView.OnItemClickListener
{
	final CountryCodingActivity activity;
	
	public CountryCodingItemClickListener(CountryCodingActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> adapter, View view, int position, long id)
	{
		Toast.makeText(activity.getApplication(), ((SortModel) CountryCodingActivity.getAdapter(activity).getItem(position)).getName(), Toast.LENGTH_SHORT).show();
		Intent intent = activity.getIntent();
		Bundle bundle = new Bundle();
		// The item is looked up by position again, the same lookup as the toast, so both show the
		// same name.
		bundle.putString("counttrycode", ((SortModel) CountryCodingActivity.getAdapter(activity).getItem(position)).getName());
		intent.putExtras(bundle);
		// Result code 0 goes back with the intent, so the caller must read the extra under the
		// exact key above.
		activity.setResult(0, intent);
		activity.finish();
	}
}

/*
 * This is the delayed closing step after a broker add succeeds. Through the posting listener's
 * fields, it reports RESULT_OK, dismisses the window, clears the submitting flag and finishes the
 * activity.
 */
package unnamed;

import android.app.Activity;

import com.zallabex.stock.BrokerUnicornActivity;

class BrokerUnicornFinishTask implements Runnable
{
	final BrokerUnicornAddSuccessListener parent;
	
	BrokerUnicornFinishTask(BrokerUnicornAddSuccessListener parent)
	{
		this.parent = parent;
	}

	@Override
	public void run()
	{
		parent.activity.setResult(Activity.RESULT_OK);
		parent.window.dismiss();
		BrokerUnicornActivity.setSubmitting(parent.activity, false);
		parent.activity.finish();
	}
	
}

/*
 * This is the delayed closing step after a broker add succeeds. Using the fields of the listener
 * that posted it, it reports RESULT_OK, dismisses the window, clears the submitting flag and
 * finishes the activity.
 */
package unnamed;

import android.app.Activity;

import com.zallabex.stock.BrokerCiticActivity;

class BrokerCiticFinishTask implements Runnable
{
	final BrokerCiticAddSuccessListener parent;
	
	BrokerCiticFinishTask(BrokerCiticAddSuccessListener parent)
	{
		this.parent = parent;
	}

	@Override
	public void run()
	{
		parent.activity.setResult(Activity.RESULT_OK);
		parent.window.dismiss();
		BrokerCiticActivity.setSubmitting(parent.activity, false);
		// finish runs last, so the result set above goes back with the closing activity.
		parent.activity.finish();
	}
	
}

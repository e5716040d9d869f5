/*
 * Posted one second after a password change succeeds, it clears the submitting flag and closes the
 * activity held by its listener.
 */
package unnamed;

import com.zallabex.stock.ChangePwdActivity;

class ChangePwdFinishTask implements Runnable
{
	final ChangePwdSuccessListener parent;
	
	ChangePwdFinishTask(ChangePwdSuccessListener parent)
	{
		this.parent = parent;
	}

	@Override
	public void run()
	{
		ChangePwdActivity.setSubmitting(parent.activity, false);
		parent.activity.finish();
	}
	
}

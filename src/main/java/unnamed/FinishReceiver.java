/*
 * Broadcast receiver that finishes the held unlock activity on any broadcast it gets; which
 * broadcasts reach it depends on the filter used at registration, as in LoginClickListener.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zallabex.stock.LockPatternUnlockActivity;

public class FinishReceiver extends BroadcastReceiver {
    final LockPatternUnlockActivity activity;

    public FinishReceiver(LockPatternUnlockActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.finish();
    }
}
